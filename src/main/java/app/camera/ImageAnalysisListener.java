package app.camera;

/** Provides a surface when one is requested. */
public interface ImageAnalysisListener {
    void provideSurface(SurfaceRequest request);
}
