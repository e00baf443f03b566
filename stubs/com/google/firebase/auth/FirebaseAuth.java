// Stand-in for Firebase's FirebaseAuth: one per app, with its app (a), API client (e) and tenant id (k).
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.AuthApiClient;

import firebasecore.AppHandle;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<AppHandle, FirebaseAuth> instances = new HashMap<>();

    public final AppHandle a;
    public AuthApiClient e = new AuthApiClient();
    public String k;

    private FirebaseAuth(AppHandle app) {
        this.a = app;
    }

    public static FirebaseAuth getInstance(AppHandle app) {
        synchronized (instances) {
            return instances.computeIfAbsent(app, FirebaseAuth::new);
        }
    }
}
