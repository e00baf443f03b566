package app.bridge;

import app.maps.RendererPreference;

/** Callbacks the app's engine calls: a key event answered, the maps renderer initialized. */
public interface AuthCallbacks {
    void onKeyEventHandled(boolean handled);

    void onRendererInitialized(RendererPreference preference);
}
