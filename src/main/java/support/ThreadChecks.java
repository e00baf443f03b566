package support;

import android.os.Looper;

/** Checks of the thread a call runs on. */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Fails unless called on the main thread. */
    public static void verify() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
