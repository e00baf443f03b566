package impl;

/** Told when an image, image info or reader is ready to be analysed. */
public interface ImageAnalysisCallback {
    void onImageAvailable(Object value);
}
