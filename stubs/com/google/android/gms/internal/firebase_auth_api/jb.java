// Stand-in for Tink's parser index: the parsed type a and the serialization type b; equal when both are.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Objects;

public class jb {
    public final Class<?> a;
    public final Class<?> b;

    public jb(Class<?> a, Class<?> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && a == ((jb) other).a && b == ((jb) other).b;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return a.getSimpleName() + ", serialization: " + b.getSimpleName();
    }
}
