package app.cameraio;

import android.os.Handler;

import java.util.concurrent.Executor;

import functions.Supplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The camera's executor and handler, each made on first use by its supplier. */
public final class CameraThreads {
    public final Lazy<Executor> executor;
    private final Lazy<Handler> handler;

    public CameraThreads(Supplier executor, Supplier handler) {
        this.executor = LazyKt.lazy(() -> (Executor) executor.invoke());
        this.handler = LazyKt.lazy(() -> (Handler) handler.invoke());
    }

    public Handler handler() {
        return handler.getValue();
    }
}
