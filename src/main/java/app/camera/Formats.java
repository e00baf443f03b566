package app.camera;

/** Image formats of the capture input. */
public final class Formats {
    /** ImageFormat.JPEG. */
    public static final int DEFAULT = 256;

    private Formats() {
    }
}
