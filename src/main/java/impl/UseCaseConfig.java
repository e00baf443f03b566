package impl;

/** Options every use case carries. */
public final class UseCaseConfig {
    public static final ConfigOption OPTION_UNPACKER = new ConfigOption("camerax.core.useCase.captureConfigUnpacker");

    private UseCaseConfig() {
    }
}
