/*
 * Thin wrappers over android.util.Log at debug and warning level, where warnings also log the
 * error's stack trace.
 */
package app.logging;

import android.util.Log;

/** Log lines under a tag. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
