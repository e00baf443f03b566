// Stand-in for CameraX's Futures.nonCancellationPropagating: a future that follows the source but whose cancel leaves it alone.
package l0;

import java.util.concurrent.CompletableFuture;

public final class f_2 {
    public static CompletableFuture<Object> d(CompletableFuture<?> source) {
        return source.thenApply(value -> value);
    }
}
