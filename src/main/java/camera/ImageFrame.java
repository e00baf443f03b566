package camera;

import android.media.Image;

/** A camera frame: its metadata, the media image under it, and close to hand it back. */
public interface ImageFrame {
    Object imageInfo();

    Image mediaImage();

    void close();
}
