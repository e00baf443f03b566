/*
 * Appends an int to a prefix: prefixed(7, "id") gives "id7".
 */
package interop;

/** Text helpers. */
public final class Texts {
    private Texts() {
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
