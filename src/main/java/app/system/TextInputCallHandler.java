package app.system;

import com.google.android.gms.internal.firebase_auth_api.eb;

import app.channel.CallHandler;
import app.channel.CallResult;

/** Handler of the textinput channel; the editing calls are the platform's, so answered not implemented. */
public final class TextInputCallHandler implements CallHandler {
    public Object owner;

    @Override
    public void handleMethodCall(eb call, CallResult result) {
        result.notImplemented();
    }
}
