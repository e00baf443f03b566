// Stand-in for Tink's Bytes: an immutable byte string a.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;

public final class ti {
    public final byte[] a;

    public ti(byte[] a) {
        this.a = a.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ti && Arrays.equals(a, ((ti) other).a);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(a);
    }
}
