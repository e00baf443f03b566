// Stand-in for Firebase's connection settings: a is the connect and read timeout in ms.
package com.google.android.gms.internal.firebase_auth_api;

public final class c_2 {
    public final int a;

    public c_2(int a) {
        this.a = a;
    }
}
