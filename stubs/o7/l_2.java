// Stand-in for Kotlin's collectionSizeOrDefault: a collection's size, else 10.
package o7;

import java.util.Collection;

public final class l_2 {
    public static int g(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
