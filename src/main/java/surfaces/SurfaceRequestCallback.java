package surfaces;

import camera.PreviewSurfaceRequest;
import io.flutter.view.TextureRegistry;

/** Told about a surface producer's surface; kind 11 drops the request once its surface is cleaned up. */
public final class SurfaceRequestCallback implements TextureRegistry.SurfaceProducer.Callback {
    private final PreviewSurfaceRequest request;
    public final int kind;

    public SurfaceRequestCallback(PreviewSurfaceRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onSurfaceCleanup() {
        // The camera is asked to request a new surface.
        request.invalidate();
    }
}
