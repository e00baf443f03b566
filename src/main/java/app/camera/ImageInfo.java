package app.camera;

/** The metadata of one image, handed to analysis in place of the image itself. */
public interface ImageInfo {
}
