// Stand-in for Tink's ParametersParser: parses parameters from serialization type a.
package com.google.android.gms.internal.firebase_auth_api;

public class va {
    public final Class<?> a;

    public va(Class<?> a) {
        this.a = a;
    }
}
