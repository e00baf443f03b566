// Stand-in for the Play services class of the same name; here the role that holds a job j to wait for.
package com.google.android.gms.internal.firebase_auth_api;

public final class fb {
    public final l8.s1_2 j;

    public fb(l8.s1_2 j) {
        this.j = j;
    }
}
