// Stand-in for Firebase's reCAPTCHA Enterprise config of an app; o fetches a token, which needs Google's servers.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

public final class fb {
    public final Object a;
    public final FirebaseAuth b;

    public fb(Object a, FirebaseAuth b) {
        this.a = a;
        this.b = b;
    }

    /** No reCAPTCHA Enterprise server is reachable here, so every fetch fails. */
    public Task<String> o(String tenantId, boolean forceRefresh, RecaptchaAction action) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA Enterprise is not reachable for action " + action));
    }
}
