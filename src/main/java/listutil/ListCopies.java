package listutil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** List copies. */
public final class ListCopies {
    private ListCopies() {
    }

    /** A read-only copy of the list. */
    public static <T> List<T> copy(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
