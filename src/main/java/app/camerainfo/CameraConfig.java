package app.camerainfo;

/** A camera's configuration. */
public final class CameraConfig {
}
