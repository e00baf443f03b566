package util;

import app.camera.CameraRuntime;

import concurrent.PendingResult;

/** Completes a future for its kind; kind 1: the camera runtime's shutdown, on the runtime's handler. */
public final class TaggedResolver {
    public final Object target;
    public final int kind;

    public TaggedResolver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void attachCompleter(PendingResult completer) {
        ((CameraRuntime) target).handler.post(() -> completer.complete(null));
    }
}
