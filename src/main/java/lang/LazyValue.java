/*
 * Runs the supplier on the first getValue call, under the instance lock, then drops it.
 * isInitialized reads a dropped supplier as "made". A supplier that throws is kept and is tried
 * again on the next call.
 */
package lang;

import java.util.function.Supplier;

/** A value created by its initializer on first use, once. */
public final class LazyValue {
    private Supplier<?> initializer;
    private Object value;

    public LazyValue(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized boolean isInitialized() {
        return initializer == null;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
