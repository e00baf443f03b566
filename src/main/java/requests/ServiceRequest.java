package requests;

import android.os.Bundle;

import remote.RemoteRequest;

/** The same request as {@link RemoteRequest}, under the name the service branch uses. */
public final class ServiceRequest extends RemoteRequest {
    public ServiceRequest(Bundle arguments) {
        super(arguments);
    }
}
