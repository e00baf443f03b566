// Stand-in for Tink's HPKE variant, one named value (a: TINK).
package com.google.android.gms.internal.firebase_auth_api;

public final class x8 {
    public static final x8 a = new x8("TINK");
    private final String name;

    public x8(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
