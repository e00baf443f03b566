// Stand-in for Tink's AesGcmParameters: key size, IV size, tag size, variant.
package com.google.android.gms.internal.firebase_auth_api;

public final class c6_2 {
    public final int a;
    public final int b;
    public final int c;
    public final c5_2 d;

    public c6_2(int a, int b, int c, c5_2 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
