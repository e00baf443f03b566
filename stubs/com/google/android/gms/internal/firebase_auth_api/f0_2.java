// Stand-in for Firebase's response type: a parsed server response.
package com.google.android.gms.internal.firebase_auth_api;

public interface f0_2 {
}
