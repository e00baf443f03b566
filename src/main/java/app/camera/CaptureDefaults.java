/*
 * Builds one shared still-capture configuration when the class is first loaded. It fills a fresh
 * option set with priority, still-capture mode, target, dynamic range, default and input format
 * entries, then wraps it in a capture config.
 */
package app.camera;

import impl.CaptureOptions;

/** Default configuration for still capture. */
public final class CaptureDefaults {

  public static final impl.CaptureConfig defaultConfig;

  static {
    OptionsHolder builder = new OptionsHolder(1);
    builder.options.insert(CaptureOptions.OPTION_PRIORITY, 4);
    builder.options.insert(CaptureOptions.OPTION_CAPTURE_MODE, impl.CaptureMode.STILL_CAPTURE);

    builder.options.insert(impl.ConfigOptions.OPTION_TARGET, 0);
    builder.options.insert(impl.ConfigOptions.OPTION_RANGE, new range.DynamicRangeProfile(range.RangeBit.DEFAULT, range.Encoding.STANDARD));

    builder.options.insert(impl.CaptureConfig.OPTION_DEFAULT, 0);

    builder.options.insert(impl.InputOptions.OPTION_FORMAT, Formats.DEFAULT);

    // The config is created from the option set only after every insert above, so each entry is
    // present when defaultConfig becomes readable.
    defaultConfig = new impl.CaptureConfig(impl.OptionsBundle.from(builder.options));

  }
}
