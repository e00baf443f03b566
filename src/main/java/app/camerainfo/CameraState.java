package app.camerainfo;

/** The state of a camera, paired with its channel holder. */
public final class CameraState {
}
