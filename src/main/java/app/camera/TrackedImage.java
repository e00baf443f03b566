/*
 * Wraps an image so that closing it first closes the inner image, then tells each registered close
 * listener, passing the wrapper.
 */
package app.camera;

import java.util.ArrayList;
import java.util.List;

/** Wraps an image and tells its close listeners once it is closed. */
public abstract class TrackedImage implements Image2 {
    public final Image2 image;
    public final List<CloseListener> closeListeners = new ArrayList<>();

    protected TrackedImage(Image2 image) {
        this.image = image;
    }

    public void addCloseListener(CloseListener listener) {
        synchronized (this) {
            closeListeners.add(listener);
        }
    }

    @Override
    public void close() {
        image.close();
        List<CloseListener> listeners;
        synchronized (this) {
            // Listeners are copied under the lock and called outside it, so a listener that adds
            // another listener does not change the list being walked.
            listeners = new ArrayList<>(closeListeners);
        }
        for (CloseListener listener : listeners) {
            listener.onImageClose(this);
        }
    }
}
