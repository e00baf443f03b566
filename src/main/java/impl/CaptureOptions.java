/*
 * Holds two option keys for capture use cases; the private constructor keeps the class from being
 * instantiated.
 */
package impl;

/** Options of a capture use case. */
public final class CaptureOptions {
    public static final ConfigOption OPTION_PRIORITY = new ConfigOption("camerax.core.capture.priority");
    public static final ConfigOption OPTION_CAPTURE_MODE = new ConfigOption("camerax.core.capture.mode");

    private CaptureOptions() {
    }
}
