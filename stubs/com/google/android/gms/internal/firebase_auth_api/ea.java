// Stand-in for Tink's KeySerializer: serializes keys of type a.
package com.google.android.gms.internal.firebase_auth_api;

public class ea {
    public final Class<?> a;

    public ea(Class<?> a) {
        this.a = a;
    }
}
