package app.camera;

/** Argument checks for the camera helpers. */
public final class Checks {
    private Checks() {
    }

    /** Always throws: the caller has found an argument out of range. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
