package camera;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** The camera's request for a preview surface of a given resolution. */
public interface PreviewSurfaceRequest {
    Size getResolution();

    void provideSurface(Surface surface, Executor executor, Consumer<Object> onReleased);

    /** Drops this request so that the camera asks again for a new surface. */
    void invalidate();
}
