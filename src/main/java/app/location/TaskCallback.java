package app.location;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Binder the older service answers on, tied to the task and the transport used. */
public final class TaskCallback extends Binder {
    public final TaskCompletionSource<?> source;
    public final ListenerTransport transport;

    public TaskCallback(TaskCompletionSource<?> source, ListenerTransport transport) {
        this.source = source;
        this.transport = transport;
    }

    /** The service's answer completes the task as on StatusCallback. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return StatusCallback.answer(source, code, data) || super.onTransact(code, data, reply, flags);
    }
}
