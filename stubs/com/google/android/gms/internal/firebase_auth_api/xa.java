// Stand-in for Tink's ParametersSerializer: serializes parameters of type a.
package com.google.android.gms.internal.firebase_auth_api;

public class xa {
    public final Class<?> a;

    public xa(Class<?> a) {
        this.a = a;
    }
}
