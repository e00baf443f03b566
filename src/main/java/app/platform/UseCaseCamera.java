package app.platform;

import java.util.concurrent.Executor;
import kotlin.Lazy;

/** What closing a use-case camera needs: its threads and its surface manager, built on first use. */
public final class UseCaseCamera {
    public final Threads threads;
    public final Lazy<UseCaseSurfaceManager> surfaceManager;

    public UseCaseCamera(Threads threads, Lazy<UseCaseSurfaceManager> surfaceManager) {
        this.threads = threads;
        this.surfaceManager = surfaceManager;
    }

    /** The camera's executor, and whether this camera owns it and so closes it. */
    public static final class Threads {
        public final Ownership ownership;
        private final Executor executor;

        public Threads(Ownership ownership, Executor executor) {
            this.ownership = ownership;
            this.executor = executor;
        }

        public Executor executor() {
            return executor;
        }
    }

    public interface Ownership {
        boolean ownsExecutor();
    }
}
