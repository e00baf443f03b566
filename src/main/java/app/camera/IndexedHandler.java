package app.camera;

import com.google.android.gms.internal.firebase_auth_api.eb;

import app.channel.CallHandler;
import app.channel.CallResult;

/** Handler of a system channel's method calls; index names the channel (29 platform views); the calls themselves are the platform's, so each is answered not implemented. */
public final class IndexedHandler implements CallHandler {
    public final Object owner;
    public final int index;

    public IndexedHandler(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void handleMethodCall(eb call, CallResult result) {
        result.notImplemented();
    }
}
