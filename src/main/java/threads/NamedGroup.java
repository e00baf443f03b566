package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Threads from a base factory, named from a prefix and a running count. */
public final class NamedGroup {
    public final ThreadFactory base;
    public final String prefix;
    private final AtomicInteger count = new AtomicInteger();

    public NamedGroup(ThreadFactory base, String prefix) {
        this.base = base;
        this.prefix = prefix;
    }

    public String nextName() {
        return prefix + "-" + count.incrementAndGet();
    }
}
