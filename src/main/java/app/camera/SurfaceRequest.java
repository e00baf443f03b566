package app.camera;

/** A request for a surface, handed to an {@link ImageAnalysisListener}. */
public interface SurfaceRequest {
}
