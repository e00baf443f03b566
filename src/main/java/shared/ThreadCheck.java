package shared;

import android.os.Looper;

/** Checks that the caller is on the main thread. */
public final class ThreadCheck {
    private ThreadCheck() {
    }

    public static void verify() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
