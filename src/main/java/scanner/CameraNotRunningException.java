package scanner;

/** Thrown when a camera call comes while no camera runs. */
public final class CameraNotRunningException extends Exception {
}
