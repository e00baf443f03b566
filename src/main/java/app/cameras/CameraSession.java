package app.cameras;

/** A capture session over one or more cameras. */
public class CameraSession {
}
