/*
 * Maps overlay channel names to enum constants; fromValue checks every constant for an exact name
 * match and throws when none matches.
 */
package app.system;

/** System UI overlays, by their channel name. */
public enum OverlayKind {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    private final String value;

    OverlayKind(String value) {
        this.value = value;
    }

    /**
     * A null value, an unknown name or a differently cased name ends in NoSuchFieldException.
     */
    public static OverlayKind fromValue(String value) throws NoSuchFieldException {
        for (OverlayKind overlay : values()) {
            if (overlay.value.equals(value)) {
                return overlay;
            }
        }
        throw new NoSuchFieldException("No such SystemUiOverlay: " + value);
    }
}
