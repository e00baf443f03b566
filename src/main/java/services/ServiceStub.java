package services;

import android.os.IBinder;

import binder.ServiceProxy;

/** Proxy of the remote service interface named by its descriptor. */
public final class ServiceStub extends ServiceProxy {
    public ServiceStub(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
