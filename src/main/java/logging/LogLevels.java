package logging;

import android.util.Log;

/** Which levels the camera pipe's "CXCP" tag logs. */
public final class LogLevels {
    private LogLevels() {
    }

    public static boolean isErrorLoggable() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }
}
