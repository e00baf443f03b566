package encoding;

/** A value could not be encoded. */
public final class EncodeFailure extends RuntimeException {
    public EncodeFailure(String message) {
        super(message);
    }
}
