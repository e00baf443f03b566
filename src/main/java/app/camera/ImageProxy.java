package app.camera;

/** An image handed to analysis; like every {@link Image2} it must be closed once used. */
public interface ImageProxy extends Image2 {
}
