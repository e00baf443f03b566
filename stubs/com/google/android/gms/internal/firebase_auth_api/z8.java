// Stand-in for Tink's HpkeParameters: KEM, KDF, AEAD and variant.
package com.google.android.gms.internal.firebase_auth_api;

public final class z8 {
    public final y8 a;
    public final w8 b;
    public final v8 c;
    public final x8 d;

    public z8(y8 a, w8 b, v8 c, x8 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
