package cameracore;

/** Told when a reader has a new frame. */
public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderSource imageReader);
}
