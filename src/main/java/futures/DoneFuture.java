package futures;

import concurrent.PendingResult;

/** A future that is complete from the start. */
public final class DoneFuture extends PendingResult {
    public static final DoneFuture EMPTY = new DoneFuture(null);

    public DoneFuture(Object value) {
        complete(value);
    }
}
