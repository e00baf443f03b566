package util;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object first(List<?> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /**
     * Joins the items with the separator between prefix and postfix (empty when null). The last two
     * arguments are those of the compiled default-argument call: a limit, and the mask of defaults.
     */
    public static String join(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Object limit, int defaults) {
        StringBuilder builder = new StringBuilder(prefix == null ? "" : prefix);
        Iterator<?> iterator = items.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.append(postfix == null ? "" : postfix).toString();
    }
}
