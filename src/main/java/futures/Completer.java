/*
 * Owns a future that set() completes; only the first set succeeds, and later calls return false.
 */
package futures;

import java.util.concurrent.CompletableFuture;

/** Completes its future once. */
public final class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }
}
