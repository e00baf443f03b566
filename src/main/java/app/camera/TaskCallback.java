package app.camera;

import impl.ImageAnalysisCallback;

/** A callback whose target depends on kind; kind 0 tells a listener that a reader has an image. */
public final class TaskCallback implements ImageAnalysisCallback {
    public final int kind;
    public final Object owner;
    public final Object target;

    public TaskCallback(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onImageAvailable(Object value) {
        ((ImageAnalysisCallback) target).onImageAvailable(owner);
    }
}
