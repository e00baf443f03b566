package common;

/** Value checks. */
public final class Guards {
    private Guards() {
    }

    /** Throws NullPointerException when a value that must be present is null. */
    public static void requireValue(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable method");
        }
    }
}
