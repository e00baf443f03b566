// Stand-in for Tink's AES parameters Variant: X TINK, f CRUNCHY, Y NO_PREFIX.
package com.google.android.gms.internal.firebase_auth_api;

public final class c5_2 {
    public static final c5_2 X = new c5_2("TINK");
    public static final c5_2 f = new c5_2("CRUNCHY");
    public static final c5_2 Y = new c5_2("NO_PREFIX");
    private final String name;

    private c5_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
