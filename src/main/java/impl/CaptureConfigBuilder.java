package impl;

/** Collects options and builds a {@link CaptureConfig}. */
public final class CaptureConfigBuilder {
    public final MutableOptions options = new MutableOptions();

    public CaptureConfig build() {
        return new CaptureConfig(OptionsBundle.from(options));
    }
}
