package remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The request sent to the service: its arguments as a Bundle. */
public class RemoteRequest implements Parcelable {
    public final Bundle arguments;

    public RemoteRequest(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(arguments);
    }
}
