package maps;

import overlays.MarkerKey;

/** Tells whether a marker is on screen. */
public interface VisibilityFilter {
    boolean isMarkerVisible(MarkerKey key);
}
