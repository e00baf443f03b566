package remote;

import android.os.IBinder;

import binder.ServiceProxy;

/** Proxy of the remote service interface named by its descriptor. */
public class RemoteService extends ServiceProxy {
    public RemoteService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
