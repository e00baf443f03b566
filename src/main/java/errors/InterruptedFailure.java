package errors;

/** An interrupted wait, rethrown unchecked. */
public final class InterruptedFailure extends RuntimeException {
    public InterruptedFailure(Throwable cause) {
        super(cause);
    }
}
