package app.location;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Binder the service answers a registration on; it completes the task. */
public final class StatusCallback extends Binder {
    public final Object status;
    public final TaskCompletionSource<?> source;

    public StatusCallback(Object status, TaskCompletionSource<?> source) {
        this.status = status;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return answer(source, code, data) || super.onTransact(code, data, reply, flags);
    }

    /**
     * The service's answer (transaction 1) holds a status code, then its message. It completes the
     * task once: a code of 0 or less succeeds with null, any other fails with the code and message.
     */
    static boolean answer(TaskCompletionSource<?> source, int code, Parcel data) {
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        int statusCode = data.readInt();
        String message = data.readString();
        if (statusCode <= 0) {
            source.trySetResult(null);
        } else {
            source.trySetException(new Exception(statusCode + ": " + message));
        }
        return true;
    }
}
