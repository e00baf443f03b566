// Stand-in for Tink's HPKE KDF id, one named value (a: HKDF_SHA256).
package com.google.android.gms.internal.firebase_auth_api;

public final class w8 {
    public static final w8 a = new w8("HKDF_SHA256");
    private final String name;

    public w8(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
