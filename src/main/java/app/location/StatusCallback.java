package app.location;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Binder the service answers a registration on; it completes the task. */
public final class StatusCallback extends Binder {
    public final Object status;
    public final TaskCompletionSource<?> source;

    public StatusCallback(Object status, TaskCompletionSource<?> source) {
        this.status = status;
        this.source = source;
    }
}
