package app.auth;

import app.camera.TrackedImageReader;

/**
 * Every kind ends in requestClose on the reader. Kinds 1 and 2 skip a null reader; kinds 0, 3 and
 * all other values need it non-null.
 */
public final class TaskRunnable implements Runnable {
    public final TrackedImageReader callback;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.requestClose();
                return;
            case 1:
                TrackedImageReader cameraStateCallback = this.callback;
                if (cameraStateCallback != null) {
                    cameraStateCallback.requestClose();
                    return;
                }
                return;
            case 2:
                TrackedImageReader cameraStateCallback2 = this.callback;
                if (cameraStateCallback2 != null) {
                    cameraStateCallback2.requestClose();
                    return;
                }
                return;
            case 3:
                this.callback.requestClose();
                return;
            default:
                this.callback.requestClose();
                return;
        }
    }

    /**
     * Any int is accepted; values other than 0 to 3 take the default branch.
     */
    public TaskRunnable(TrackedImageReader trackedImageReader, int i) {
        this.kind = i;
        this.callback = trackedImageReader;
    }
}
