package options;

import impl.ConfigOption;

/** Options naming a use case's target. */
public final class TargetOptions {
    public static final ConfigOption OPTION_TARGET_NAME = new ConfigOption("camerax.core.target.name");

    private TargetOptions() {
    }
}
