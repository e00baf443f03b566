package app.platform;

import kotlinx.coroutines.Job;

/** The use-case surface manager as stopping sees it. */
public final class UseCaseSurfaceManager {
    public final Object lock = new Object();
    public Job setupJob;
    public final Closer closer;
    public Object sessionSurfaces;
    public l8.u_2 stopCompletion;
    public int surfacesInUse;

    public UseCaseSurfaceManager(Closer closer) {
        this.closer = closer;
    }

    /** Completes the stop once it has begun and no surface is in use; called again as surfaces are released. */
    public void completeStopIfIdle() {
        synchronized (lock) {
            if (stopCompletion != null && surfacesInUse == 0) stopCompletion.complete(kotlin.Unit.INSTANCE);
        }
    }

    /** Closes the session's surfaces. */
    public interface Closer {
        void close();
    }
}
