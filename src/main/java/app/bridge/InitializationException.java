package app.bridge;

/** An error sent back over a platform channel: a code, a message and details. */
public class InitializationException extends RuntimeException {
    public final String code;
    public final Object details;

    public InitializationException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
