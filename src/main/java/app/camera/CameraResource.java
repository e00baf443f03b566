package app.camera;

/** A camera resource that can be closed. */
public interface CameraResource {
    void close();
}
