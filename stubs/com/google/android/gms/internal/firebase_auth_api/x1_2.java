// Stand-in for Play services' deferred lifecycle helper (queues lifecycle steps until the delegate exists), also the component group of a subscription task: runtime (f), registry (X), key set (k0); a session store's helper: sessions (Z) under lock b; and a camera provider: lock b, start d, shutdown e, camera map Z, context g.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Bundle;
import android.os.Looper;

import app.lifecycle.MapsCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.function.Supplier;

public class x1_2 {
    /** Makes the delegate, or gives null when it cannot be made yet. */
    public final Supplier<Object> a;
    /** The delegate, null until made. */
    public Object b;
    /** Steps waiting for the delegate. */
    public final LinkedList<MapsCallback> c = new LinkedList<>();
    public Object f;
    public Object X;
    public Object k0;
    public Object d;
    public Object e;
    public Object g;
    /** As a session store's helper: the sessions by key, guarded by b. */
    public final HashMap<Object, Object> Z = new HashMap<>();

    public x1_2(Supplier<Object> a) {
        this.a = a;
    }

    /** As a session store's helper or a camera provider: b is the lock. */
    public x1_2() {
        this(null);
        b = new Object();
    }

    /** Runs the step on the delegate; without one, queues it and tries to make one. Saved state is not kept. */
    public void j(Bundle savedState, MapsCallback step) {
        if (b != null) {
            step.run();
            return;
        }
        c.add(step);
        b = a.get();
        if (b != null) {
            for (MapsCallback queued : c) {
                queued.run();
            }
            c.clear();
        }
    }

    /** Drops the queued steps, last first, that reach state or beyond. */
    public void i(int state) {
        while (!c.isEmpty() && c.getLast().getState() >= state) {
            c.removeLast();
        }
    }

    /** Sets the runtime and the context. */
    public void f(Object runtime, Object context) {
        f = runtime;
        g = context;
    }

    /** Throws unless called on the main thread. */
    public void h() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
