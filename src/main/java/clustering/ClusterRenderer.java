package clustering;

import java.util.HashMap;
import java.util.Map;

import maps.MapState;

/** Draws clustered markers; knows the map state once the map is ready. */
public final class ClusterRenderer {
    public MapState mapState;
    public final MarkerCache markerCache = new MarkerCache();

    /** The markers drawn so far, by marker. */
    public static final class MarkerCache {
        public final Map<Object, Object> markers = new HashMap<>();
    }
}
