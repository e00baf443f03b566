package maps;

import java.util.HashMap;

/** Map of cached items by key. */
public final class CacheMap extends HashMap<Object, Object> {
}
