package session;

import android.app.Activity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

/** Verifies through reCAPTCHA instead: as a continuation it retries a call with a fetched token. */
public interface RecaptchaFallback extends Continuation<Object, Task<Object>> {
    void startRecaptcha(FirebaseAuth auth, Activity activity, TaskCompletionSource<Object> source);
}
