/*
 * Adapts a platform ImageReader to SurfaceReader. Size, format, image limit and surface are read
 * straight from the reader. Acquired images are wrapped as Image2, whose close closes the platform
 * image. Availability callbacks are moved onto a caller-chosen executor and receive this adapter
 * rather than the platform reader.
 */
package adapters;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;
import app.camera.Image2;
import impl.ImageAnalysisCallback;
import impl.SurfaceReader;
import java.util.concurrent.Executor;

/** An image reader backed by android.media.ImageReader; kind 4 is the plain adapter. */
public class ReaderAdapter implements SurfaceReader {
    public final ImageReader reader;
    public final int kind;

    public ReaderAdapter(ImageReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    private static Image2 wrap(Image image) {
        // With no image available the reader gives null, and that null is passed on rather than
        // wrapped; otherwise close on the wrapper closes the platform image.
        return image == null ? null : image::close;
    }

    @Override
    public Image2 acquireLatestImage() {
        // acquireLatestImage skips to the newest image, dropping older ones that are queued.
        return wrap(reader.acquireLatestImage());
    }

    @Override
    public Image2 acquireNextImage() {
        return wrap(reader.acquireNextImage());
    }

    @Override
    public void setOnImageAvailableListener(ImageAnalysisCallback listener, Executor executor) {
        // With a null handler the platform uses the calling thread's looper; the real work then
        // runs on executor.
        reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImageAvailable(this)), null);
    }

    @Override
    public void close() {
        reader.close();
    }

    @Override
    public int getMaxImages() {
        return reader.getMaxImages();
    }

    @Override
    public void flush() {
        // flush frees the reader's unused buffers and leaves images already acquired alone.
        reader.discardFreeBuffers();
    }

    @Override
    public int getHeight() {
        return reader.getHeight();
    }

    @Override
    public int getWidth() {
        return reader.getWidth();
    }

    @Override
    public int getImageFormat() {
        return reader.getImageFormat();
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }
}
