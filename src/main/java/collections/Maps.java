package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import lang.NamedValue;

/** Map helpers. */
public final class Maps {
    private Maps() {
    }

    /** A map of the entries in the order given; a repeated name keeps the last value. */
    public static Map<String, Object> of(NamedValue... entries) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (NamedValue entry : entries) {
            map.put(entry.name, entry.value);
        }
        return map;
    }
}
