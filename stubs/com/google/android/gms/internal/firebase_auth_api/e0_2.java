// Stand-in for the Play services class of the same name: a session-support answer (b: 0 unknown, 1 supported, 2 not) and its source.
package com.google.android.gms.internal.firebase_auth_api;

public final class e0_2 {
    public final int b;
    public final int c;

    public e0_2(int b, int c) {
        this.b = b;
        this.c = c;
    }
}
