/*
 * Throws IllegalStateException with the message when the condition is false; otherwise it returns
 * quietly.
 */
package guards;

/** State checks. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
