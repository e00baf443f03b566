package maps;

import java.util.concurrent.CountDownLatch;

/** One tile asked of the Flutter side; done counts down once tile is answered (null on error). */
public final class TileRequest {
    /** The overlay's tile provider, an app.camera.CameraCaptureState holding api and overlayId. */
    public final Object owner;
    public final int zoom;
    public final CountDownLatch done = new CountDownLatch(1);
    public volatile Object tile;

    public TileRequest(Object owner, int zoom) {
        this.owner = owner;
        this.zoom = zoom;
    }
}
