package capture;

import java.util.concurrent.Executor;

/** The stage that processes captured images on its executor, with the device quirks it works around. */
public final class ImageProcessingStage {
    public Executor executor;
    public Object quirks;
    public boolean hasIncorrectJpegMetadata;
}
