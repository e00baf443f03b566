/*
 * Holds static helpers that always throw, and an image listener that takes the reader's latest
 * image and queues it on the owning capture state.
 */
package app.camera;

import impl.ImageAnalysisCallback;
import impl.ImageReaderProxy;

/** Failure helpers, and in kind 25 the listener that takes a reader's image into a capture state. */
public final class CoreUtils implements ImageAnalysisCallback {
    public final Object owner;
    public final int kind;

    public CoreUtils(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onImageAvailable(Object value) {
        // value must be an ImageReaderProxy and owner a CameraCaptureState; any other types throw
        // ClassCastException.
        Image2 image = ((ImageReaderProxy) value).acquireLatestImage();
        // A null means no image was ready, so nothing is queued.
        if (image != null) {
            ((CameraCaptureState) owner).images.add(image);
        }
    }

    public static void failWithPrefix(String value, String prefix) {
        // The message is the prefix followed by the value, such as prefix "id: " with value "x"
        // giving "id: x".
        throw new NullPointerException(prefix + value);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
