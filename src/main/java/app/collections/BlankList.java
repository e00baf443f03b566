/*
 * Holds one shared, immutable empty list, and the private constructor prevents instances.
 */
package app.collections;

import java.util.Collections;
import java.util.List;

/** The shared empty list. */
public final class BlankList {
    public static final List<Object> INSTANCE = Collections.emptyList();

    private BlankList() {
    }
}
