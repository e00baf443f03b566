package services;

import remote.RemoteClient;

/** The same client as {@link RemoteClient}, under the name the service branch uses. */
public final class ServiceClient extends RemoteClient {
    public ServiceClient(binder.ServiceProxy service) {
        super(service);
    }
}
