package app.camera;

/** What an edge of a capture node hands its requests to (mode 1 internal, 2 external, 3 secondary). */
public final class CaptureConsumer {
    public final CameraCaptureState state;
    public final int mode;

    public CaptureConsumer(CameraCaptureState state, int mode) {
        this.state = state;
        this.mode = mode;
    }
}
