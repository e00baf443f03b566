// Stand-in for Tink's serializer index: the object type a and the serialization type b; equal when both are.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Objects;

public final class kb {
    public final Class<?> a;
    public final Class<?> b;

    public kb(Class<?> a, Class<?> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof kb && a == ((kb) other).a && b == ((kb) other).b;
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
