// Stand-in for the Play services class of the same name: h is a job to wait for.
package com.google.android.gms.internal.firebase_auth_api;

public final class w9 {
    public final l8.u_2 h;

    public w9(l8.u_2 h) {
        this.h = h;
    }
}
