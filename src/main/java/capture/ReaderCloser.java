package capture;

import app.camera.TrackedImageReader;

/** Closes a reader once its surface has terminated (mode 0 primary, 1 extra, 2 secondary). */
public final class ReaderCloser implements Runnable {
    public final TrackedImageReader reader;
    public final int mode;

    public ReaderCloser(TrackedImageReader reader, int mode) {
        this.reader = reader;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (reader != null) {
            reader.requestClose();
        }
    }
}
