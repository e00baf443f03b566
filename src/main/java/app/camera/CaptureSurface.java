package app.camera;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.CompletableFuture;

/** A surface handed to a capture; its termination future completes when it is closed. */
public final class CaptureSurface {
    public final Surface surface;
    public final Size size;
    public final int format;
    public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();

    public CaptureSurface(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }

    public void close() {
        terminationFuture.complete(null);
    }
}
