// Stand-in for Firebase's error-code table: server codes to status codes.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Map;

public final class y_2 {
    public static final Map<String, Integer> a = Map.of("NETWORK_REQUEST_FAILED", 17020);

    private y_2() {
    }
}
