// Stand-in for the Play services class of the same name: an auth API request, with its app, hint (d) and callback (e).
package com.google.android.gms.internal.firebase_auth_api;

public abstract class i0_2 {
    public Object app;
    public Object d;
    public Object e;

    public void e(Object app) {
        this.app = app;
    }
}
