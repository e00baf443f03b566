package app.camerainfo;

/** Settings a camera is used with. */
public final class CameraSettings {
}
