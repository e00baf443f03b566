// Stand-in for the Play services class of the same name; here the role whose static a waits for its job f.
package com.google.android.gms.internal.firebase_auth_api;

public final class c_2 {
    public final l8.s1_2 f;

    public c_2(l8.s1_2 f) {
        this.f = f;
    }

    public static Object a(c_2 source, r7.c_2 cont) {
        return source.f.h(cont);
    }
}
