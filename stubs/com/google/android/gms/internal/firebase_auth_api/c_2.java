// Stand-in for the Play services class of the same name in three roles: Firebase's connection settings (a, the connect and read timeout in ms), the holder whose static a waits for its job f, and the holder whose slots d (a cache map) and e (an owner) tasks read.
package com.google.android.gms.internal.firebase_auth_api;

public final class c_2 {
    public final int a;
    public final l8.s1_2 f;
    public Object d;
    public Object e;

    public c_2(int a) {
        this.a = a;
        this.f = null;
    }

    public c_2(l8.s1_2 f) {
        this.a = 0;
        this.f = f;
    }

    public c_2() {
        this(0);
    }

    public static Object a(c_2 source, r7.c_2 cont) {
        return source.f.h(cont);
    }
}
