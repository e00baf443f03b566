/*
 * Reads image capture options from a frozen bundle; getInputFormat requires the input format
 * option and returns it as an int.
 */
package impl;

/** The configuration of an image capture use case. */
public final class ImageCaptureConfig {
    public static final ConfigOption OPTION_BUFFER_FORMAT = new ConfigOption("camerax.core.imageCapture.bufferFormat");
    public static final ConfigOption OPTION_READER_PROVIDER = new ConfigOption("camerax.core.imageCapture.imageReaderProxyProvider");
    public final OptionsBundle options;

    public ImageCaptureConfig(OptionsBundle options) {
        this.options = options;
    }

    public Object retrieveOption(ConfigOption option, Object defaultValue) {
        return options.retrieveOption(option, defaultValue);
    }

    public int getInputFormat() {
        Object format = retrieveOption(InputOptions.OPTION_FORMAT, null);
        // Both a missing option and one stored as null land here, because the lookup default is
        // null.
        if (format == null) {
            throw new IllegalArgumentException("Option does not exist: " + InputOptions.OPTION_FORMAT);
        }
        // The value is unboxed, so a value that is not an Integer throws ClassCastException.
        return (Integer) format;
    }
}
