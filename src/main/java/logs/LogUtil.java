/*
 * Logs an error-level message with the throwable's stack trace under the tag.
 */
package logs;

import android.util.Log;

/** Error logging. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
