package app.location;

import android.os.Parcel;

/** The remote location service: calls go out as numbered transactions with a parcel. */
public interface LocationService {
    Parcel obtainParcel();

    void transact(int code, Parcel data);
}
