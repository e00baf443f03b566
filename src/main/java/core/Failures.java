/*
 * Throws NullPointerException with the caller's message; nullArgument never returns normally.
 */
package core;

/** Shared failure helpers. */
public final class Failures {
    private Failures() {
    }

    public static void nullArgument(String message) {
        throw new NullPointerException(message);
    }
}
