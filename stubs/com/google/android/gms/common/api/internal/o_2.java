// Stands in for Play services' RemoteCall: accept(client, taskCompletionSource) makes the call.
package com.google.android.gms.common.api.internal;

public interface o_2 {
    void accept(Object client, Object source);
}
