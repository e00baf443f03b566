/*
 * Rebuilds a parcelable from its marshalled bytes in a pooled parcel, which is recycled even when
 * the creator throws.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads parcelables back from their marshalled bytes. */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static <T> T fromBytes(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // Unmarshalling leaves the position at the end, so the creator must start reading from
            // zero.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
