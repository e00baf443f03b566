package io.flutter.plugins.firebase.auth;

import java.util.HashMap;

/** The auth plugin; Z holds the listeners of every instance, c() removes this one's event listeners. */
public abstract class d_2 {
    public static final HashMap<Object, Object> Z = new HashMap<>();

    public abstract void c();
}
