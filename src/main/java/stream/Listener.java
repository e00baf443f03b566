package stream;

/** Told when a stream has changed. */
public interface Listener {
    void notifyChanged();
}
