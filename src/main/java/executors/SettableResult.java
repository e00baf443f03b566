package executors;

import java.util.concurrent.CompletableFuture;

/** A future set from outside with a value or a failure. */
public final class SettableResult extends CompletableFuture<Object> implements futures.ResultFuture {
    @Override
    public boolean fail(Throwable error) {
        return completeExceptionally(error);
    }
}
