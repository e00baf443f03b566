package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A future that listeners can be chained on. */
public final class FutureChain {
    private final CompletableFuture<?> future;

    private FutureChain(CompletableFuture<?> future) {
        this.future = future;
    }

    public static FutureChain from(CompletableFuture<?> future) {
        return new FutureChain(future);
    }

    /** Runs the listener on the executor once the future completes, however it completes. */
    public void addListener(Runnable listener, Executor executor) {
        future.whenComplete((result, error) -> executor.execute(listener));
    }
}
