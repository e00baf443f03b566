package interop;

/** Handles a back gesture that no callback takes. */
public interface FallbackHandler {
}
