package app.collections;

import java.util.Collection;

/** Sizing helpers for lists built from camera ids. */
public final class CameraIdUtils {
    private CameraIdUtils() {
    }

    /** The size of a collection, or 10 for an iterable of unknown size. */
    public static int sizeOrDefault(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
