package app.camera;

/** Something whose state can be observed. */
public interface StateSource {
    StateObservable getStateObservable();
}
