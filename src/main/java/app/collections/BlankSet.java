/*
 * Holds one shared, immutable empty set, and the private constructor prevents instances.
 */
package app.collections;

import java.util.Collections;
import java.util.Set;

/** The shared empty set. */
public final class BlankSet {
    public static final Set<Object> INSTANCE = Collections.emptySet();

    private BlankSet() {
    }
}
