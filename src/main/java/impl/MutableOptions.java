package impl;

import java.util.LinkedHashMap;
import java.util.Map;

/** Options being collected before they are frozen into an {@link OptionsBundle}. */
public final class MutableOptions {
    public final Map<ConfigOption, Object> values = new LinkedHashMap<>();

    public void insert(ConfigOption option, Object value) {
        values.put(option, value);
    }
}
