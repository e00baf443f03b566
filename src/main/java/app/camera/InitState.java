package app.camera;

/** Life stages of the camera runtime, in the order its shutdown checks the ordinals. */
public enum InitState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZING_ERROR,
    INITIALIZED,
    SHUTDOWN
}
