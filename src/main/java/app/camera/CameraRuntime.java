package app.camera;

import android.os.Handler;

import cameracore.ObservableState;

import concurrent.PendingResult;

/** The camera runtime: its state, observed camera state and the futures of its start and stop. */
public final class CameraRuntime {
    public final Object lock = new Object();
    public final ObservableState cameraState = new ObservableState();
    public final Handler handler;
    public InitState initState = InitState.UNINITIALIZED;
    public PendingResult pendingInit;
    public PendingResult shutdownFuture;

    public CameraRuntime(Handler handler) {
        this.handler = handler;
    }

    /** Cancels the pending start, if there is one. */
    public static void cancelPending(PendingResult pending) {
        if (pending != null) {
            pending.cancel(true);
        }
    }
}
