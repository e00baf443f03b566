// Stand-in for Firebase's component runtime: the sets of components registered under each type.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import components.ComponentContainer;
import components.Qualified;

public class fb implements ComponentContainer {
    public final Map<Qualified, Set<Object>> sets = new HashMap<>();

    public Set<Object> c(Qualified type) {
        return sets.getOrDefault(type, Collections.emptySet());
    }
}
