package impl;

/** Observes the state of a {@link CameraStateSource}. */
public interface StateObserver {
}
