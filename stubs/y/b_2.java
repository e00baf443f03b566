// Stand-in for camera-pipe's CameraBackends: c maps each backend id to its backend (u.y_2).
package y;

import java.util.Map;

public final class b_2 {
    public final Map<Object, u.y_2> c;

    public b_2(Map<Object, u.y_2> c) {
        this.c = c;
    }
}
