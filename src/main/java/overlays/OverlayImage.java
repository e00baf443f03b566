package overlays;

/** The image a ground overlay draws; the overlay options only keep it. */
public final class OverlayImage {
}
