package cameracore;

/** The auto white balance state a capture result reports. */
public enum AwbState {
    SEARCHING, CONVERGED, LOCKED
}
