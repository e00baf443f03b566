package services;

import parcels.ParcelHelper;

/** The same parcel helpers as {@link ParcelHelper}, under the name the service branch uses. */
public final class ParcelWriter extends ParcelHelper {
    private ParcelWriter() {
    }
}
