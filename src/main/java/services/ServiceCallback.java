package services;

import com.google.android.gms.tasks.TaskCompletionSource;

import remote.ResultCallback;

/** The same answer binder as {@link ResultCallback}, under the name the service branch uses. */
public final class ServiceCallback extends ResultCallback {
    public ServiceCallback(int kind, TaskCompletionSource source) {
        super(kind, source);
    }
}
