// Stand-in for Tink's HPKE KEM id, one named value (a: DHKEM_X25519_HKDF_SHA256).
package com.google.android.gms.internal.firebase_auth_api;

public final class y8 {
    public static final y8 a = new y8("DHKEM_X25519_HKDF_SHA256");
    private final String name;

    public y8(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
