// Stand-in for Firebase's connection settings (a is the connect and read timeout in ms), and for the holder whose slots d (a cache map) and e (an owner) tasks read.
package com.google.android.gms.internal.firebase_auth_api;

public final class c_2 {
    public final int a;
    public Object d;
    public Object e;

    public c_2(int a) {
        this.a = a;
    }

    public c_2() {
        this(0);
    }
}
