package impl;

/** A camera whose state can be observed. */
public interface CameraStateSource extends app.camera.StateSource {
}
