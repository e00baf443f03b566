package app.camera;

/** The wrapper that {@link TrackedImageReader} hands out for each acquired image. */
public final class TrackedImageImpl extends TrackedImage {
    public TrackedImageImpl(Image2 image) {
        super(image);
    }
}
