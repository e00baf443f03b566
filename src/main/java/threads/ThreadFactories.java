/*
 * Exposes the JDK default thread factory and pairs a base factory with a prefix in a NamedGroup,
 * whose thread names run prefix-1, prefix-2 and so on.
 */
package threads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Thread factory helpers. */
public final class ThreadFactories {
    public static final ThreadFactory defaultFactories = Executors.defaultThreadFactory();

    private ThreadFactories() {
    }

    public static NamedGroup named(ThreadFactory base, String prefix) {
        return new NamedGroup(base, prefix);
    }
}
