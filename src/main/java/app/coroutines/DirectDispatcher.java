package app.coroutines;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public final class DirectDispatcher implements Executor {
    public static final DirectDispatcher INSTANCE = new DirectDispatcher();

    private DirectDispatcher() {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
