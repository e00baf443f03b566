package firebasecore;

/** Failure helpers for broken state. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
