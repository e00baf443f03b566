/*
 * A parcelable listener registration. writeToParcel writes the type, the previous, transport and
 * callback binders, and then the tag, always in that order. Parcel data is read back by position,
 * so this order defines the format.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** A listener registration for the callback service: its type, replaced and new transports, and tag. */
public final class ListenerRegistration implements Parcelable {
    public final int type;
    public final IBinder previous;
    public final IBinder transport;
    public final IBinder callback;
    public final String tag;

    public ListenerRegistration(int type, IBinder previous, IBinder transport, IBinder callback, String tag) {
        this.type = type;
        this.previous = previous;
        this.transport = transport;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
        parcel.writeStrongBinder(previous);
        parcel.writeStrongBinder(transport);
        parcel.writeStrongBinder(callback);
        parcel.writeString(tag);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
