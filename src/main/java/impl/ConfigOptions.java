package impl;

/** Options every use case config can carry. */
public final class ConfigOptions {
    public static final ConfigOption OPTION_TARGET = new ConfigOption("camerax.core.config.target");
    public static final ConfigOption OPTION_RANGE = new ConfigOption("camerax.core.config.dynamicRange");

    private ConfigOptions() {
    }
}
