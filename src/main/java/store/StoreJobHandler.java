package store;

import app.camera.TaskDispatcher;
import java.util.function.Consumer;

/** Runs when a store's job completes: tells the close callback. */
public final class StoreJobHandler implements Consumer<Throwable> {
    public final StoreCloseCallback callback;
    public final TaskDispatcher owner;

    public StoreJobHandler(StoreCloseCallback callback, TaskDispatcher owner) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public void accept(Throwable cause) {
        callback.onClose(cause);
    }
}
