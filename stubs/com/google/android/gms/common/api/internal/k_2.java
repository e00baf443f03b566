// Stand-in for Play services' ListenerHolder.Notifier: hands one event to a registered listener.
package com.google.android.gms.common.api.internal;

public interface k_2 {
    void checkLocationServices(Object listener);
}
