/*
 * Wraps values as lists: a one-element immutable list, or a fixed-size list view backed by the
 * given array.
 */
package lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** List builders. */
public final class TypeUtils {
    private TypeUtils() {
    }

    public static List<Object> asList(Object element) {
        return Collections.singletonList(element);
    }

    public static List<Object> listOf(Object[] elements) {
        return Arrays.asList(elements);
    }
}
