package app.camera;

/** Told when a tracked image closes; kind 1 belongs to a {@link TrackedImageReader}. */
public final class CloseListener {
    public final TrackedImageReader reader;
    public final int kind;

    public CloseListener(TrackedImageReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    /** Lowers the reader's count, closes it once a requested close can happen, then tells its listener. */
    public void onImageClose(Image2 image) {
        FrameListener listener;
        synchronized (reader.lock) {
            reader.acquiredCount--;
            if (reader.closed && reader.acquiredCount == 0) {
                reader.close();
            }
            listener = reader.frameListener;
        }
        if (listener != null) {
            listener.onImageClose(image);
        }
    }
}
