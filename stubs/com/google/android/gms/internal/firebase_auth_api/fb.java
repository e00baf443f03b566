// Stands in for the Play services reCAPTCHA challenge object that a kind-6 handler is built around.
package com.google.android.gms.internal.firebase_auth_api;

public final class fb {
}
