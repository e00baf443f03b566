package app.input;

import com.google.android.gms.internal.firebase_auth_api.eb;

import app.channel.CallHandler;
import app.channel.CallResult;

/** Handler of a channel (kind 4: processtext) bound to its owner, with the target it reads (null until set). */
public final class ContextualHandler implements CallHandler {
    public final Object owner;
    public final int kind;
    public Object target;

    public ContextualHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMethodCall(eb call, CallResult result) {
        result.notImplemented();
    }
}
