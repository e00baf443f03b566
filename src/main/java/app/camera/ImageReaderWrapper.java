package app.camera;

import adapters.ReaderAdapter;
import java.util.ArrayDeque;
import java.util.function.Consumer;

/** An internal capture reader: a platform reader plus a callback that keeps the capture results. */
public final class ImageReaderWrapper extends ReaderAdapter {
    public final ArrayDeque<Object> captureResults = new ArrayDeque<>();
    public final Consumer<Object> captureCallback = captureResults::add;

    public ImageReaderWrapper(int width, int height, int format, int maxImages) {
        super(ImageReaders.create(width, height, format, maxImages), 4);
    }
}
