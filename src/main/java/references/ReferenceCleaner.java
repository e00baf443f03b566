/*
 * Holds the bookkeeping for instances tracked by id: weak references that are queued on
 * referenceQueue when collected, maps between those references and ids, strongly held instances,
 * and a main-looper Handler with a release task built around this cleaner.
 */
package references;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.camera.TaskRunner;
import messaging.MessengerHolder;

/** Instances tracked by id; a TaskRunner drops the collected ones and tells the other side. */
public final class ReferenceCleaner {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    /**
     * Keyed by the WeakRefKey object itself, so a reference polled from referenceQueue finds its
     * id here.
     */
    public final HashMap<WeakRefKey, Long> referenceIds = new HashMap<>();
    public final HashMap<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    public final MessengerHolder finalizationListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable releaseTask = new TaskRunner(this, 28);
    public final long interval;
    public boolean stopped;

    public ReferenceCleaner(MessengerHolder finalizationListener, long interval) {
        this.finalizationListener = finalizationListener;
        this.interval = interval;
    }
}
