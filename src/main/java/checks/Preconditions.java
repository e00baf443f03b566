/*
 * Throws at once when a check fails: checkArgument and checkNotEmpty throw
 * IllegalArgumentException, and checkState throws IllegalStateException.
 */
package checks;

/** Argument and state checks. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Rejects null and the empty string but accepts a string of only whitespace, and returns the
     * value so the check can be used inline.
     */
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
