package services;

import android.os.IBinder;

import remote.RemoteService;

/** The same service proxy as {@link RemoteService}, under the name the service branch uses. */
public final class ServiceStub extends RemoteService {
    public ServiceStub(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
