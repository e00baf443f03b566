// Stand-in for Firebase's parse failure of stored or server JSON.
package com.google.android.gms.internal.firebase_auth_api;

public final class ui extends RuntimeException {
    public ui(Throwable cause) {
        super(cause);
    }
}
