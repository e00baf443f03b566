/*
 * Defines the option keys for an image capture's output and secondary output formats; the class
 * only holds constants.
 */
package impl;

/** Output options of an image capture. */
public final class ImageCaptureOptions {
    public static final ConfigOption OPTION_SECONDARY_FORMAT = new ConfigOption("camerax.core.imageCapture.secondaryOutputFormat");
    public static final ConfigOption OPTION_OUTPUT_FORMAT = new ConfigOption("camerax.core.imageCapture.outputFormat");

    private ImageCaptureOptions() {
    }
}
