package overlays;

/** A marker on the map; the cluster renderer keys its cache entries by it. */
public final class MarkerKey {
}
