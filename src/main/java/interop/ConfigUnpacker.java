package interop;

import impl.CaptureConfigBuilder;
import impl.ImageCaptureConfig;

/** Fills a capture config builder from a use case config. */
public interface ConfigUnpacker {
    void unpack(ImageCaptureConfig config, CaptureConfigBuilder builder);
}
