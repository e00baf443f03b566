package scanner;

import android.view.Surface;

import java.util.function.Consumer;

/** Told when the camera is done with a surface; kind 0 releases it. */
public final class SurfaceReleaseConsumer implements Consumer<Object> {
    private final Surface surface;
    public final int kind;

    public SurfaceReleaseConsumer(Surface surface, int kind) {
        this.surface = surface;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        surface.release();
    }
}
