// Stand-in for FirebaseAuth: the app it serves (a) and its reCAPTCHA config (l_3, read by r()).
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.fb;

public class FirebaseAuth {
    public final Object a;
    public fb l_3;

    public FirebaseAuth(Object a) {
        this.a = a;
    }

    public synchronized fb r() {
        return l_3;
    }
}
