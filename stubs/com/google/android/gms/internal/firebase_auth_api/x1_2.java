// Stands in for the Play services component group: runtime (f), subscription registry (X), key set (k0); h() checks the main thread.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Looper;

public final class x1_2 {
    public Object f;
    public Object X;
    public Object k0;

    public void h() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
