/*
 * Sends an error-level message to Android's log under the given tag.
 */
package logging;

import android.util.Log;

/** Logging helpers. */
public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
