package app.channel;

import com.google.android.gms.internal.firebase_auth_api.eb;

/** Handles the method calls that arrive on a method channel. */
public interface CallHandler {
    void handleMethodCall(eb call, CallResult result);
}
