package app.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

/** Finishes a sign-in from the result the sign-in activity broadcast. */
public interface SignInCallback {
    void onSignInResult(Activity activity, TaskCompletionSource request, FirebaseAuth auth, Intent result);
}
