/*
 * Wraps a value in a future that DoneFuture has already completed with it.
 */
package futures;

import concurrent.PendingResult;

/** Future helpers. */
public final class FutureUtil {
    private FutureUtil() {
    }

    public static PendingResult completed(Object value) {
        return new DoneFuture(value);
    }
}
