package app.location;

import android.os.Binder;

import app.camera.ListenerHandle;

/** Binder through which the service reaches a registered listener. */
public final class ListenerTransport extends Binder {
    public final ListenerHandle handle;

    public ListenerTransport(ListenerHandle handle) {
        this.handle = handle;
    }
}
