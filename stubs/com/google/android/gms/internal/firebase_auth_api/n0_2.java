// Stand-in for the Play services class of the same name: a() readies the auth API's request classes, which here need nothing.
package com.google.android.gms.internal.firebase_auth_api;

public final class n0_2 {
    private n0_2() {
    }

    public static void a() {
    }
}
