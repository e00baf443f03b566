package impl;

/** What a capture session is used for. */
public enum CaptureMode {
    STILL_CAPTURE
}
