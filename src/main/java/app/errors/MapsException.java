package app.errors;

import android.os.RemoteException;

/** A failed call into the maps code, unchecked. */
public class MapsException extends RuntimeException {
    public MapsException(RemoteException cause) {
        super(cause);
    }
}
