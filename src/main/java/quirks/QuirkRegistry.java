package quirks;

import impl.QuirkSet;
import java.util.Collections;

/** The quirks loaded for this device; none are known here until set. */
public final class QuirkRegistry {
    public static volatile QuirkSet loaded = new QuirkSet(Collections.emptyList());

    private QuirkRegistry() {
    }
}
