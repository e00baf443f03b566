/*
 * Pairs a frame's capture result, which is exposed directly, with its rotation in degrees, read
 * through rotationDegrees(); both are fixed at construction.
 */
package cameraresult;

/** A frame's metadata taken from its capture result. */
public final class CaptureResultImageInfo {
    public final CameraCaptureResult captureResult;
    private final int rotationDegrees;

    public CaptureResultImageInfo(CameraCaptureResult captureResult, int rotationDegrees) {
        this.captureResult = captureResult;
        this.rotationDegrees = rotationDegrees;
    }

    public int rotationDegrees() {
        return rotationDegrees;
    }
}
