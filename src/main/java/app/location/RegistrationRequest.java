/*
 * A parcelable registration for the older service. It writes the operation, then the settings
 * behind a present marker of 1 through ParcelWriter, then four binders, and then the tag.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** A listener registration for the older service: operation, settings, transport, callback and tag. */
public final class RegistrationRequest implements Parcelable {
    public final int operation;
    public final RequestSettings settings;
    public final IBinder[] binders;
    public final String tag;

    public RegistrationRequest(int operation, RequestSettings settings, IBinder a, IBinder transport, IBinder b, IBinder callback, String tag) {
        this.operation = operation;
        this.settings = settings;
        // The binders keep the constructor order a, transport, b, callback, and they are written
        // to the parcel in that order.
        this.binders = new IBinder[] {a, transport, b, callback};
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(operation);
        // ParcelWriter calls writeToParcel on the settings, so null settings would throw at this
        // point.
        ParcelWriter.write(parcel, settings);
        for (IBinder binder : binders) {
            parcel.writeStrongBinder(binder);
        }
        parcel.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
