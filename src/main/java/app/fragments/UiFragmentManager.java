package app.fragments;

import app.platform.PlatformChannelHandler;

/** Manages fragments for a host, under an optional parent fragment; tells lifecycle events through its dispatcher. */
public final class UiFragmentManager {
    public final FragmentHost host;
    public final UiFragment parent;
    public final PlatformChannelHandler lifecycleDispatcher = new PlatformChannelHandler(this);

    public UiFragmentManager(FragmentHost host, UiFragment parent) {
        this.host = host;
        this.parent = parent;
    }
}
