/*
 * Creates platform ImageReaders of a given width, height, format and maximum number of images held
 * at once.
 */
package app.camera;

import android.media.ImageReader;

/** Makes the platform image readers. */
public final class ImageReaders {
    private ImageReaders() {
    }

    public static ImageReader create(int width, int height, int format, int maxImages) {
        return ImageReader.newInstance(width, height, format, maxImages);
    }
}
