package app.camera;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

/** A running camera flow with the thread and executor that serve it. */
public final class Handle {
    public final pipe.CameraFlowState flowState;
    public final HandlerThread handlerThread;
    public final Executor executor;

    public Handle(pipe.CameraFlowState flowState, HandlerThread handlerThread, Executor executor) {
        this.flowState = flowState;
        this.handlerThread = handlerThread;
        this.executor = executor;
    }
}
