package contexts;

import java.util.Collections;
import java.util.Map;

/** The context with no elements. */
public final class EmptyContext {
    public static final Map<Object, Object> INSTANCE = Collections.emptyMap();

    private EmptyContext() {
    }
}
