// Stand-in for the Play services class of the same name: as a component container, it looks components up by key.
package com.google.android.gms.internal.firebase_auth_api;

import components.ComponentContainer;
import components.Qualified;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class fb implements ComponentContainer {
    private final Map<Qualified, Object> components;

    public fb(Map<Qualified, Object> components) {
        this.components = components;
    }

    public Object a(Class<?> type) {
        return b(Qualified.unqualified(type));
    }

    public Object b(Qualified key) {
        return components.get(key);
    }

    @SuppressWarnings("unchecked")
    public Set<Object> c(Qualified key) {
        Object set = components.get(key);
        return set == null ? Collections.emptySet() : (Set<Object>) set;
    }

    public Supplier<Object> f(Class<?> type) {
        return () -> a(type);
    }
}
