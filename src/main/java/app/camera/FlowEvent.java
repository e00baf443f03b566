package app.camera;

/** An event of a camera flow, handed to a result consumer. */
public interface FlowEvent {
}
