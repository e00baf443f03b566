package maps;

import com.google.android.gms.maps.model.LatLng;

/** A cached marker and where it stands. */
public final class MarkerEntry {
    public final LatLng position;

    public MarkerEntry(LatLng position) {
        this.position = position;
    }
}
