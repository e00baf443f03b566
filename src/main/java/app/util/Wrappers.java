/*
 * Wraps a set in a read-only view; changes made to the backing set still show through it.
 */
package app.util;

import java.util.Collections;
import java.util.Set;

/** Read-only wrappers. */
public final class Wrappers {
    private Wrappers() {
    }

    public static <T> Set<T> wrap(Set<T> set) {
        return Collections.unmodifiableSet(set);
    }
}
