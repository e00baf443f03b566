package flows;

/** An event emitted by a flow. */
public interface Event {
}
