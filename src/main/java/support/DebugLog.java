/*
 * Logs a debug line tagged "TransportRuntime." plus the given tag, with the message built by
 * String.format from one argument.
 */
package support;

import android.util.Log;

/** Debug logging with a format. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void debug(String tag, String format, Object arg) {
        Log.d("TransportRuntime." + tag, String.format(format, arg));
    }
}
