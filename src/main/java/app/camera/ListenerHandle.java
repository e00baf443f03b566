package app.camera;

import com.google.android.gms.common.api.internal.l_2;

/** Points at the current holder of a registered listener; the holder can be swapped under its lock. */
public final class ListenerHandle {
    public Object listenerHolder;

    public ListenerHandle(l_2 listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    public synchronized l_2 currentHolder() {
        return (l_2) listenerHolder;
    }
}
