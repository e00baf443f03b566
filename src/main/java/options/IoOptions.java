package options;

import impl.ConfigOption;

/** Options for a use case's I/O. */
public final class IoOptions {
    public static final ConfigOption OPTION_IO_EXECUTOR = new ConfigOption("camerax.core.io.ioExecutor");

    private IoOptions() {
    }
}
