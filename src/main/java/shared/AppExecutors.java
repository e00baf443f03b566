/*
 * Hands out a cached thread pool for I/O work, made on first use, and gets the main-thread
 * executor from MainExecutor.
 */
package shared;

import app.util.MainExecutor;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared executors. */
public final class AppExecutors {
    private static volatile ExecutorService io;

    private AppExecutors() {
    }

    /**
     * Synchronized so that concurrent first calls create only one pool.
     */
    public static synchronized Executor ioExecutor() {
        if (io == null) {
            io = Executors.newCachedThreadPool();
        }
        return io;
    }

    public static Executor mainExecutor() {
        return MainExecutor.executor();
    }
}
