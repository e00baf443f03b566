package messaging;

/** The sink of an event stream to the Flutter side. */
public interface StreamSink {
    void emit(Object event);

    void fail(String code, String message);
}
