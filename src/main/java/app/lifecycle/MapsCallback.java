package app.lifecycle;

import android.os.RemoteException;

import app.binder.ProxyStream;
import app.errors.MapsException;
import app.metadata.MetadataRepo;

import com.google.android.gms.internal.firebase_auth_api.x1_2;

/** A map view lifecycle step, kind 0 create or 1 resume, run on the helper's delegate once it exists. */
public final class MapsCallback {
    public final x1_2 helper;
    public final int kind;

    public MapsCallback(x1_2 helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    /** The lifecycle state this step reaches: 1 created, 5 resumed. */
    public int getState() {
        return kind == 0 ? 1 : 5;
    }

    /** Calls the delegate's onCreate (transaction 2) or onResume (3). */
    public void run() {
        ProxyStream delegate = (ProxyStream) ((MetadataRepo) helper.b).delegate;
        try {
            delegate.transact(kind == 0 ? 2 : 3, delegate.obtainData());
        } catch (RemoteException e) {
            throw new MapsException(e);
        }
    }
}
