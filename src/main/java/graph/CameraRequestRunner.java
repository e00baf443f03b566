package graph;

/** Submits capture requests to the camera. */
public interface CameraRequestRunner {
    void submit(CaptureParams params);
}
