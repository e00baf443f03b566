package app.camera.di;

/** What the camera threads are made from: the thread priority and an optional executor. */
public final class CameraContext {
    public final int priority;
    public final ExecutorHolder executorHolder;

    public CameraContext(int priority, ExecutorHolder executorHolder) {
        this.priority = priority;
        this.executorHolder = executorHolder;
    }
}
