package impl;

/** Options of a use case's input. */
public final class InputOptions {
    public static final ConfigOption OPTION_FORMAT = new ConfigOption("camerax.core.input.format");

    private InputOptions() {
    }
}
