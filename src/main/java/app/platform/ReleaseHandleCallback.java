/*
 * Callback run with a cause it does not read; it clears the owner's currentHandle only when that
 * still equals this callback's token, so a newer handle set meanwhile stays, and returns
 * NoResult.INSTANCE.
 */
package app.platform;

import app.coroutines.ContinuationToken;
import app.functions.UnaryCallback;
import app.lang.NoResult;

public final class ReleaseHandleCallback implements UnaryCallback {
    public final ContinuationToken token;
    public final HandleOwner owner;

    public ReleaseHandleCallback(ContinuationToken token, HandleOwner owner) {
        this.token = token;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object th) {
        Throwable cause = (Throwable) th;
        ContinuationToken current = this.owner.currentHandle;
        ContinuationToken released = this.token;
        if (released.equals(current)) {
            this.owner.currentHandle = null;
        }
        return NoResult.INSTANCE;
    }
}
