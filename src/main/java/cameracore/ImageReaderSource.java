package cameracore;

import camera.ImageFrame;

/** A reader of camera frames. */
public interface ImageReaderSource {
    ImageFrame acquireLatestImage();
}
