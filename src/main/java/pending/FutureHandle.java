package pending;

/** A pending result. */
public interface FutureHandle {
}
