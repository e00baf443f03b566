package parcels;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes parcelables into transaction parcels. */
public class ParcelHelper {
    public static final int STATE = 0;

    protected ParcelHelper() {
    }

    /** Writes 0 for null, else 1 followed by the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
