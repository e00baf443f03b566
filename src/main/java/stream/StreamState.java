package stream;

/** State of a stream; pending while an update is queued. */
public final class StreamState {
    public boolean pending;
}
