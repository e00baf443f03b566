package interop;

/** Told of a camera's events. */
public interface CameraCallback {
}
