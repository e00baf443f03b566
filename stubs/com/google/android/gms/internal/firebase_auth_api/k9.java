// Stands in for the Play services factory that makes binding b of component a (kind c, 6 for the app component).
package com.google.android.gms.internal.firebase_auth_api;

public final class k9 {
    public final Object a;
    public final int b;
    public final int c;

    public k9(Object a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
