// Stand-in for Firebase Auth: one instance per app; signing in needs Google's server, so it fails here.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<Object, FirebaseAuth> INSTANCES = new HashMap<>();

    public final Object app;

    private FirebaseAuth(Object app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance(Object app) {
        return INSTANCES.computeIfAbsent(app, FirebaseAuth::new);
    }

    /** Signs in with a custom token. */
    public Task k(Object user, String token) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(new IllegalStateException("No Firebase Auth server to sign in with token " + token));
        return source.getTask();
    }
}
