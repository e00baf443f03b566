package misc;

import android.content.Context;
import android.location.LocationManager;

/** Location settings checks. */
public final class LocationChecks {
    private LocationChecks() {
    }

    /** Whether the GPS or the network location provider is on. */
    public static boolean isEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
