// Stand-in for Tink's HmacParameters: key size, tag size, variant and hash type.
package com.google.android.gms.internal.firebase_auth_api;

public final class ub {
    public final int a;
    public final int b;
    public final sb c;
    public final tb d;

    public ub(int a, int b, sb c, tb d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
