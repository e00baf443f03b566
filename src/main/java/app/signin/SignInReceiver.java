package app.signin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.auth.AuthManager;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

/** Waits for the sign-in result broadcast, hands it to the callback and unregisters itself. */
public final class SignInReceiver extends BroadcastReceiver {
    private final Activity activity;
    private final TaskCompletionSource request;
    private final FirebaseAuth auth;
    private final SignInCallback callback;

    /** Records manager, the one that registers it, as AuthManager.instance. */
    public SignInReceiver(AuthManager manager, Activity activity, TaskCompletionSource request,
            FirebaseAuth auth, SignInCallback callback) {
        AuthManager.instance = manager;
        this.activity = activity;
        this.request = request;
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onSignInResult(activity, request, auth, intent);
        AuthManager.unregisterReceiver(context);
    }
}
