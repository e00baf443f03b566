package app.stream;

import android.os.IBinder;

import app.binder.ProxyStream;

/** Binder proxy of a map view delegate in Google Play services' maps code. */
public class SeekableStream extends ProxyStream {
    public SeekableStream(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }
}
