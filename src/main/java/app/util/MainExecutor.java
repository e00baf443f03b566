/*
 * Builds one executor on first use that posts each task to a handler on the main looper, and hands
 * back that same executor on later calls.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread. */
public final class MainExecutor {
    private static volatile Executor instance;

    private MainExecutor() {
    }

    public static Executor executor() {
        if (instance == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            instance = handler::post;
        }
        return instance;
    }
}
