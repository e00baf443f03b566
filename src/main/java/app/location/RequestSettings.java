/*
 * A parcelable set of location request options. It writes the LocationRequest behind a present
 * marker, then the module id, then the four flags as one boolean array, and then maxAge.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

/** A location request with the older service's options. */
public final class RequestSettings implements Parcelable {
    public final LocationRequest request;
    public final String moduleId;
    public final boolean[] options;
    public final long maxAge;

    public RequestSettings(LocationRequest request, String moduleId, boolean a, boolean b, boolean c, boolean d, long maxAge) {
        this.request = request;
        this.moduleId = moduleId;
        // The flags keep the constructor order a, b, c, d, and writeBooleanArray writes their
        // count followed by each value.
        this.options = new boolean[] {a, b, c, d};
        this.maxAge = maxAge;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.write(parcel, request);
        parcel.writeString(moduleId);
        parcel.writeBooleanArray(options);
        parcel.writeLong(maxAge);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
