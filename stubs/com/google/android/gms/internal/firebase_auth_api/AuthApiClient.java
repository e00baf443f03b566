// Stand-in for Play services' Firebase Auth API client, which sends requests to Google's auth server; none is reached here.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AuthApiClient {
    public Task<Object> s(i0_2 request) {
        return Tasks.forException(new IllegalStateException("No auth server is reachable"));
    }
}
