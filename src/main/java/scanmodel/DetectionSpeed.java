package scanmodel;

/** How often frames are scanned: NORMAL one at a time with a pause, UNRESTRICTED every frame. */
public enum DetectionSpeed {
    NORMAL, UNRESTRICTED
}
