package impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A read-only set of configuration options. */
public final class OptionsBundle {
    public final Map<ConfigOption, Object> values;

    private OptionsBundle(Map<ConfigOption, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** An empty bundle. */
    public static OptionsBundle create() {
        return new OptionsBundle(java.util.Collections.emptyMap());
    }

    public static OptionsBundle from(MutableOptions options) {
        return new OptionsBundle(options.values);
    }

    /** The option's value, or defaultValue when the option is not set. */
    public Object retrieveOption(ConfigOption option, Object defaultValue) {
        return values.containsKey(option) ? values.get(option) : defaultValue;
    }
}
