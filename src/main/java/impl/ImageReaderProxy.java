package impl;

import android.view.Surface;

import app.camera.Image2;

import java.util.concurrent.Executor;

/** An image reader: the surface it fills and the images acquired from it. */
public interface ImageReaderProxy {
    Image2 acquireLatestImage();

    Image2 acquireNextImage();

    void setOnImageAvailableListener(ImageAnalysisCallback listener, Executor executor);

    void close();

    int getMaxImages();

    void flush();

    int getHeight();

    int getWidth();

    int getImageFormat();

    Surface getSurface();
}
