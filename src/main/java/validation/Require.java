/*
 * Returns a value unchanged, or throws NullPointerException with the message "null reference" when
 * it is null.
 */
package validation;

/** Argument checks. */
public final class Require {
    private Require() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
