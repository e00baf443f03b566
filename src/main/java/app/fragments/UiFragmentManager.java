package app.fragments;

import app.platform.PlatformChannelHandler;

/** Manages fragments under an optional parent fragment; tells lifecycle events through its dispatcher. */
public final class UiFragmentManager {
    public final UiFragment parent;
    public final PlatformChannelHandler lifecycleDispatcher = new PlatformChannelHandler(this);

    public UiFragmentManager(UiFragment parent) {
        this.parent = parent;
    }
}
