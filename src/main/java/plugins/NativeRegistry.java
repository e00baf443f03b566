package plugins;

import java.util.HashMap;

/** The live common.LibraryLoader instances by name. */
public final class NativeRegistry {
    public static final HashMap<String, Object> instances = new HashMap<>();

    private NativeRegistry() {
    }
}
