package app.maps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import app.errors.MapsException;
import app.lifecycle.MapsCallback;
import app.metadata.MetadataRepo;
import app.stream.SeekableStream;

import com.google.android.gms.internal.firebase_auth_api.x1_2;

/**
 * A map view with no layout: its lifecycle goes through lifecycleHelper, whose delegate is the map
 * view binder that Google Play services' maps code makes. Without Play services there is none.
 */
public final class MapInitializer {
    public final Context context;
    public final x1_2 lifecycleHelper;

    public MapInitializer(Context context) {
        this.context = context;
        this.lifecycleHelper = new x1_2(this::createDelegate);
    }

    public void create(Bundle savedState) {
        lifecycleHelper.j(savedState, new MapsCallback(lifecycleHelper, 0));
    }

    /** Destroys the delegate (transaction 5), or drops every pending step when there is none. */
    public void release() {
        if (lifecycleHelper.b == null) {
            lifecycleHelper.i(1);
            return;
        }
        SeekableStream delegate = (SeekableStream) ((MetadataRepo) lifecycleHelper.b).delegate;
        try {
            delegate.transact(5, delegate.obtainData());
        } catch (RemoteException e) {
            throw new MapsException(e);
        }
    }

    private MetadataRepo createDelegate() {
        try {
            Context services = context.createPackageContext("com.google.android.gms",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            Class<?> creator = services.getClassLoader().loadClass("com.google.android.gms.maps.internal.CreatorImpl");
            return new MetadataRepo(new SeekableStream((IBinder) creator.getDeclaredConstructor().newInstance()));
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            return null;
        }
    }
}
