package app.platform;

import kotlinx.coroutines.Job;

/**
 * The use-case surface manager as stopping sees it: e is the lock, f the pending surface setup, c
 * closes the surfaces, h the session's surfaces, i the stop completion, d the surfaces still in use.
 */
public final class a2_2 {
    public final Object e = new Object();
    public Job f;
    public final Closer c;
    public Object h;
    public l8.u_2 i;
    public int d;

    public a2_2(Closer c) {
        this.c = c;
    }

    /** Completes the stop once it has begun and no surface is in use; called again as surfaces are released. */
    public void e() {
        synchronized (e) {
            if (i != null && d == 0) i.complete(kotlin.Unit.INSTANCE);
        }
    }

    public interface Closer {
        void b();
    }
}
