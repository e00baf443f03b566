/*
 * Holds the LatLngBounds of the map's visible region, set once at construction.
 */
package maps;

import com.google.android.gms.maps.model.LatLngBounds;

/** What the map shows now. */
public final class MapState {
    public final LatLngBounds visibleRegion;

    public MapState(LatLngBounds visibleRegion) {
        this.visibleRegion = visibleRegion;
    }
}
