package app.camera;

/** Failure helpers. */
public final class Errors {
    private Errors() {
    }

    /** Always throws: the code reached a case it does not handle. */
    public static void unexpected() {
        throw new IllegalStateException("Unexpected state");
    }
}
