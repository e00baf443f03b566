// Stand-in for Tink's AesCtrHmacAeadParameters: AES key size a, HMAC key size b, variant e.
package com.google.android.gms.internal.firebase_auth_api;

public final class w5_2 {
    public final int a;
    public final int b;
    public final c5_2 e;

    public w5_2(int a, int b, c5_2 e) {
        this.a = a;
        this.b = b;
        this.e = e;
    }

    /** Whether keys need an ID: every variant but NO_PREFIX writes it into the output prefix. */
    public boolean a() {
        return e != c5_2.Y;
    }
}
