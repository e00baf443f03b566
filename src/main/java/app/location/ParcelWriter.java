package app.location;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes a present (1) marker and the object into a transaction parcel. */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void write(Parcel parcel, Parcelable value) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
