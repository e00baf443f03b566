// Stand-in for Firebase's response callback: g(response) on success, zza_2(message) on a server error.
package com.google.android.gms.internal.firebase_auth_api;

public interface m0_2 {
    void g(f0_2 response);

    void zza_2(String message);
}
