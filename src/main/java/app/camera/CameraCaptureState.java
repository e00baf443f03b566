package app.camera;

import capture.CaptureInput;
import inject.InstanceSource;
import java.util.ArrayDeque;

/**
 * One class in several roles, chosen by kind: 7 the state of a capture node (its input, readers and
 * the images they delivered); 8 a source that hands on what another source gives.
 */
public final class CameraCaptureState implements InstanceSource {
    public final int kind;
    public CaptureInput input;
    public TrackedImageReader primaryReader;
    public TrackedImageReader secondaryReader;
    public final ArrayDeque<Image2> images = new ArrayDeque<>();
    public InstanceSource source;

    public CameraCaptureState(int kind) {
        this.kind = kind;
    }

    public CameraCaptureState(InstanceSource source) {
        this.kind = 8;
        this.source = source;
    }

    @Override
    public Object get() {
        return source.get();
    }
}
