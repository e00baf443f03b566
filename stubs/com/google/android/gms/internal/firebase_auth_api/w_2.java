// Stand-in for Firebase's API callback: a(status) on failure, b(response) on success.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public interface w_2 {
    void a(Status status);

    void b(Object response);
}
