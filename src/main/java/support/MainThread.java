/*
 * Reports whether the calling thread's looper is the main looper; a thread with no looper gets
 * false.
 */
package support;

import android.os.Looper;

/** Main-thread checks. */
public final class MainThread {
    private MainThread() {
    }

    public static boolean isCurrent() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
