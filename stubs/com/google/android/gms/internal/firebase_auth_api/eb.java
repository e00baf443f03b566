// Stand-in for the Play services class of the same name: as a channel reply, b hands the answer to its target.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.function.Consumer;

public class eb {
    public final int kind;
    public final Object owner;
    public final Object target;

    public eb(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    public void b(Object reply) {
        ((Consumer<Object>) target).accept(reply);
    }
}
