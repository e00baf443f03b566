/*
 * Hands a new future to the resolver and returns it; the resolver completes it with null later,
 * from the camera runtime's handler.
 */
package support;

import concurrent.PendingResult;

import util.TaggedResolver;

/** Makes a future that the resolver completes. */
public final class FutureAdapter {
    private FutureAdapter() {
    }

    public static PendingResult getFuture(TaggedResolver resolver) {
        PendingResult future = new PendingResult();
        resolver.attachCompleter(future);
        return future;
    }
}
