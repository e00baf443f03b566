package app.camera;

/** Holds at most one pending request and the schedule that will dispatch it. */
public abstract class DelayedWorker {
    public final Object lock = new Object();
    public Object scheduled;
    public PendingRequest pending;

    public abstract void dispatch(PendingRequest request);
}
