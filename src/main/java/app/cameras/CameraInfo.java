package app.cameras;

/** What a camera reports of itself: its id and its lens facing (1 back, 0 front). */
public interface CameraInfo {
    String getCameraId();

    int getLensFacing();
}
