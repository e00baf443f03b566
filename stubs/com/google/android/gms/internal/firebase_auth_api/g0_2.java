// Stand-in for Firebase's API client (f: API key; b: the HTTP client) and kinds of its endpoint wrapper.
package com.google.android.gms.internal.firebase_auth_api;

public final class g0_2 {
    public final e5_2 b;
    public final String f;

    public g0_2(e5_2 b, String f) {
        this.b = b;
        this.f = f;
    }
}
