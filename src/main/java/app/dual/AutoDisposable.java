package app.dual;

import java.util.concurrent.atomic.AtomicBoolean;

/** Owner of a surface output; once closed it takes no more resources. */
public abstract class AutoDisposable {
    public final AtomicBoolean closed = new AtomicBoolean();

    /** Takes a resource task and the task that closes the resource when the owner is done. */
    public abstract void submit(Object task, Runnable closeTask);
}
