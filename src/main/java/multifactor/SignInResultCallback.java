package multifactor;

import com.google.firebase.auth.FirebaseAuth;

/** Told the outcome of a sign-in request on behalf of the auth instance that sent it. */
public final class SignInResultCallback {
    public final FirebaseAuth auth;

    public SignInResultCallback(FirebaseAuth auth) {
        this.auth = auth;
    }
}
