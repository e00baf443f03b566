package app.views;

import com.google.android.gms.internal.firebase_auth_api.eb;

import app.channel.CallHandler;
import app.channel.CallResult;

/** Handler of the platform_views_2 channel; the view calls are the platform's, so answered not implemented. */
public final class ViewsCallHandler implements CallHandler {
    public final Object owner;

    public ViewsCallHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void handleMethodCall(eb call, CallResult result) {
        result.notImplemented();
    }
}
