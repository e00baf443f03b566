package pipe;

import android.hardware.camera2.CameraCaptureSession;

/** Holds the capture callback of a session. */
public final class CaptureCallbackHolder {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackHolder(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
