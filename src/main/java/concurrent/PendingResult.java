package concurrent;

import java.util.concurrent.CompletableFuture;

/** A result that completes later, once. */
public class PendingResult extends CompletableFuture<Object> {
}
