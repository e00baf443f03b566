package misc;

import android.content.Context;

import location.LocationClient;

/** A running location request: its context and the client that made it. */
public final class LocationRequestState {
    public final Context context;
    public final LocationClient owner;

    public LocationRequestState(Context context, LocationClient owner) {
        this.context = context;
        this.owner = owner;
    }
}
