// Stand-in for DataStore's Preferences: a snapshot of key/value pairs; a gives them as a map.
package s1;

import java.util.Collections;
import java.util.Map;

public final class b_2 {
    private final Map<String, Object> values;

    public b_2(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public Map<String, Object> a() {
        return values;
    }
}
