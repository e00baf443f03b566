/*
 * Holds one shared, immutable empty map, and the private constructor prevents instances.
 */
package app.collections;

import java.util.Collections;
import java.util.Map;

/** The shared empty map. */
public final class BlankMap {
    public static final Map<Object, Object> INSTANCE = Collections.emptyMap();

    private BlankMap() {
    }
}
