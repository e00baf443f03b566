package core;

import java.util.HashMap;
import java.util.Map;

/** The Firebase apps of this process, one per name. */
public final class AppRegistry {
    private static final Map<String, AppRegistry> APPS = new HashMap<>();

    public final String name;

    private AppRegistry(String name) {
        this.name = name;
    }

    public static synchronized AppRegistry getNamed(String name) {
        return APPS.computeIfAbsent(name, AppRegistry::new);
    }
}
