// Stand-in for Tink's HPKE AEAD id, one named value (a: AES_128_GCM).
package com.google.android.gms.internal.firebase_auth_api;

public final class v8 {
    public static final v8 a = new v8("AES_128_GCM");
    private final String name;

    public v8(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
