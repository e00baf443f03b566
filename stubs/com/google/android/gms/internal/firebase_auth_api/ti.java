// Stand-in for Tink's Bytes: an immutable byte string a.
package com.google.android.gms.internal.firebase_auth_api;

public final class ti {
    public final byte[] a;

    public ti(byte[] a) {
        this.a = a.clone();
    }
}
