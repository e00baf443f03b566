/*
 * Copies the varargs items into a new ArrayList, so callers get a list they can resize.
 */
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List helpers. */
public final class Lists {
    private Lists() {
    }

    public static List<Object> of(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
