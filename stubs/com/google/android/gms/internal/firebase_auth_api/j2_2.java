// Stand-in for Firebase Auth's parcelable verify-assertion request: its request body (a) and a mark (Z).
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class j2_2 implements Parcelable {
    public static final Parcelable.Creator<j2_2> CREATOR = new Parcelable.Creator<j2_2>() {
        @Override
        public j2_2 createFromParcel(Parcel in) {
            j2_2 request = new j2_2();
            request.a = in.readString();
            request.Z = in.readInt() != 0;
            return request;
        }

        @Override
        public j2_2[] newArray(int size) {
            return new j2_2[size];
        }
    };

    public String a;
    public boolean Z;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
        out.writeInt(Z ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
