package services;

import com.google.android.gms.common.internal.a_2;

/** Client connected to its service; q() hands out the service proxy. */
public final class ServiceClient extends a_2 {
    public ServiceClient(binder.ServiceProxy service) {
        super(service);
    }
}
