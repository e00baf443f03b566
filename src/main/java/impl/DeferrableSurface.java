/*
 * Holds a surface's closed flag, use count and termination future, plus counters shared by all
 * instances; logState writes the counts it is given to the debug log.
 */
package impl;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

/** A surface in use by the camera; terminationFuture completes when it is done with. */
public class DeferrableSurface {
    /**
     * These counters are shared by every instance, unlike useCount, which belongs to one surface.
     */
    public static final AtomicInteger usedCount = new AtomicInteger();
    public static final AtomicInteger totalCount = new AtomicInteger();
    public final Object lock = new Object();
    public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();
    public boolean closed;
    public int useCount;

    public void logState(int used, int total, String prefix) {
        Log.d("DeferrableSurface", prefix + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }
}
