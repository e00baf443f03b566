// Stand-in for Firebase's FirebaseAuth: one per app, with its app (a), API client (e), tenant id (k) and reCAPTCHA config (l_3, read by r()).
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.AuthApiClient;
import com.google.android.gms.internal.firebase_auth_api.fb;

import firebasecore.AppHandle;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<AppHandle, FirebaseAuth> instances = new HashMap<>();

    public final AppHandle a;
    public AuthApiClient e = new AuthApiClient();
    public String k;
    public fb l_3;

    private FirebaseAuth(AppHandle app) {
        this.a = app;
    }

    public static FirebaseAuth getInstance(AppHandle app) {
        synchronized (instances) {
            return instances.computeIfAbsent(app, FirebaseAuth::new);
        }
    }

    public synchronized fb r() {
        return l_3;
    }
}
