package app.camera;

/** Told each time an image that a {@link TrackedImageReader} handed out is closed. */
public interface FrameListener {
    void onImageClose(Image2 image);
}
