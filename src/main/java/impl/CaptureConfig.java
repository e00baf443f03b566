/*
 * Wraps an options bundle for a capture config and hands lookups to it, which gives back the
 * default when an option is unset.
 */
package impl;

/** The configuration of a still capture use case. */
public final class CaptureConfig {
    public static final ConfigOption OPTION_DEFAULT = new ConfigOption("camerax.core.captureConfig.default");

    public final OptionsBundle options;

    public CaptureConfig(OptionsBundle options) {
        this.options = options;
    }

    public Object retrieveOption(ConfigOption option, Object defaultValue) {
        return options.retrieveOption(option, defaultValue);
    }
}
