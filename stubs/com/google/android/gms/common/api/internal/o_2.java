// Stand-in for Play services' RemoteCall: runs one call on a connected client and completes the task source.
package com.google.android.gms.common.api.internal;

public interface o_2 {
    void accept(Object client, Object source);
}
