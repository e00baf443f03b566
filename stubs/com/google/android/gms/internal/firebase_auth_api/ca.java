// Stand-in for Tink's KeyParser: parses keys from serialization type a.
package com.google.android.gms.internal.firebase_auth_api;

public class ca {
    public final Class<?> a;

    public ca(Class<?> a) {
        this.a = a;
    }
}
