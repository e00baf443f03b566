package cameracore;

/** The autofocus state a capture result reports. */
public enum AfState {
    INACTIVE, SCANNING, PASSIVE_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED
}
