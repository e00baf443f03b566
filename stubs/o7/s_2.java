// Stand-in for Kotlin's EmptyMap.
package o7;

import java.util.Collections;
import java.util.Map;

public final class s_2 {
    public static final Map<Object, Object> a = Collections.emptyMap();
}
