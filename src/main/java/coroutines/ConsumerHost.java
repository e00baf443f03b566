package coroutines;

/** Receives the events of a flow. */
public interface ConsumerHost {
    void deliver(flows.Event event);
}
