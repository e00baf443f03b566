package capture;

/** The stage that processes captured images, with the device quirks it works around. */
public final class ImageProcessingStage {
    public static final ImageProcessingStage SHARED = new ImageProcessingStage();

    public Object quirks;
    public boolean hasIncorrectJpegMetadata;
}
