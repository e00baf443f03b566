package app.camera;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** Runs tasks on an executor service that its owner shuts down under the lock. */
public final class ShutdownExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public ShutdownExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            delegate.execute(command);
        }
    }
}
