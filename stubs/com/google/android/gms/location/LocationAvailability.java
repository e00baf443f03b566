// Stand-in for Play services' LocationAvailability: d is the availability status, 1000 and above meaning unavailable.
package com.google.android.gms.location;

public final class LocationAvailability {
    public final int d;

    public LocationAvailability(int status) {
        this.d = status;
    }
}
