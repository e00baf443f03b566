package remote;

import com.google.android.gms.common.internal.a_2;

/** Client connected to its service; q() hands out the service proxy. */
public class RemoteClient extends a_2 {
    public RemoteClient(binder.ServiceProxy service) {
        super(service);
    }
}
