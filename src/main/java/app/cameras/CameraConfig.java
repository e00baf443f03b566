package app.cameras;

/** A camera the app can open. */
public interface CameraConfig {
    CameraInfo getCameraInfo();
}
