// Stand-in for camera-pipe's Log: whether the "CXCP" tag logs at debug and at warn level.
package f4;

import android.util.Log;

public final class a_2 {
    public static boolean e(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static boolean i() {
        return Log.isLoggable("CXCP", Log.WARN);
    }
}
