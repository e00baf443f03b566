package app.cameras;

/** A lens facing the app declares has no camera among those found. */
public final class CameraValidationException extends Exception {
    public CameraValidationException(int cameraCount, Throwable cause) {
        super("Expected camera missing from device; " + cameraCount + " cameras found.", cause);
    }
}
