package io.flutter.plugins.firebase.auth;

import java.util.HashMap;

/** The auth plugin; listeners holds those of every instance. */
public abstract class AuthPlugin {
    public static final HashMap<Object, Object> listeners = new HashMap<>();

    /** Removes this instance's event listeners. */
    public abstract void removeEventListeners();
}
