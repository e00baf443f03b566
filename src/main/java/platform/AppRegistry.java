package platform;

import java.util.HashMap;
import java.util.Map;

/** The app instances, one per name, made on first use. */
public final class AppRegistry {
    private static final Map<String, AppRegistry> INSTANCES = new HashMap<>();
    public final String name;

    private AppRegistry(String name) {
        this.name = name;
    }

    public static synchronized AppRegistry getInstance(String name) {
        return INSTANCES.computeIfAbsent(name, AppRegistry::new);
    }
}
