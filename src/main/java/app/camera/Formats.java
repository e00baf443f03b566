package app.camera;

import android.graphics.ImageFormat;

/** Image formats of the capture input. */
public final class Formats {
    public static final int DEFAULT = ImageFormat.JPEG;

    private Formats() {
    }
}
