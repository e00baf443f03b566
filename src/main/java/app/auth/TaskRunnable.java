/*
 * Runnable that asks a TrackedImageReader to close when run, with kind deciding only whether a
 * null reader is tolerated.
 */
package app.auth;

import app.camera.TrackedImageReader;

public final class TaskRunnable implements Runnable {
    public final TrackedImageReader reader;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 1 and 2 return quietly when reader is null. Kinds 0, 3 and any other value call
        // requestClose directly, so they need a non-null reader; for example, kind 3 with a null
        // reader throws NullPointerException.
        switch (this.kind) {
            case 0:
                this.reader.requestClose();
                return;
            case 1:
                if (this.reader != null) {
                    this.reader.requestClose();
                    return;
                }
                return;
            case 2:
                if (this.reader != null) {
                    this.reader.requestClose();
                    return;
                }
                return;
            case 3:
                this.reader.requestClose();
                return;
            default:
                this.reader.requestClose();
                return;
        }
    }

    public TaskRunnable(TrackedImageReader reader, int kind) {
        this.kind = kind;
        this.reader = reader;
    }
}
