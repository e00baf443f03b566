package cameracore;

/** The auto exposure state a capture result reports. */
public enum AeState {
    SEARCHING, CONVERGED, LOCKED
}
