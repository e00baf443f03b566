package app.location;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Binder the older service answers on, tied to the task and the transport used. */
public final class TaskCallback extends Binder {
    public final TaskCompletionSource<?> source;
    public final ListenerTransport transport;

    public TaskCallback(TaskCompletionSource<?> source, ListenerTransport transport) {
        this.source = source;
        this.transport = transport;
    }
}
