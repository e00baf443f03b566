package app.camera.di;

import java.util.concurrent.Executor;

/** The camera executor supplied by the app, or null to have one made. */
public final class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }
}
