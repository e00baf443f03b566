package camera;

/** Answers the camera's requests for a preview surface. */
public interface PreviewSurfaceProvider {
    void onSurfaceRequested(PreviewSurfaceRequest request);
}
