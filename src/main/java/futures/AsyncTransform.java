package futures;

import concurrent.PendingResult;

/** Turns a value into a future of the result. */
public interface AsyncTransform {
    PendingResult apply(Object input);
}
