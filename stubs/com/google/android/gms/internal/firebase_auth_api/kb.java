// Stand-in for Tink's serializer index: the object type a and the serialization type b; equal when both are (never equal to a parser index, jb).
package com.google.android.gms.internal.firebase_auth_api;

public final class kb extends jb {
    public kb(Class<?> a, Class<?> b) {
        super(a, b);
    }
}
