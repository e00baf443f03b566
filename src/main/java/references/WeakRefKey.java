package references;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Weak reference to a tracked instance, queued when the instance is collected. */
public final class WeakRefKey extends WeakReference<Object> {
    public WeakRefKey(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
