package reporting;

/** Throws state errors about an object. */
public final class StateErrors {
    private StateErrors() {
    }

    public static void failWith(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }
}
