// Stand-in for Tink's AesCtrHmacAeadKey: parameters, AES and HMAC key bytes, output prefix, ID requirement.
package com.google.android.gms.internal.firebase_auth_api;

public final class s5_2 {
    public final w5_2 a;
    public final r3_2 b;
    public final r3_2 c;
    public final ti d;
    public final Integer e;

    public s5_2(w5_2 a, r3_2 b, r3_2 c, ti d, Integer e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
