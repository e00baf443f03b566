/*
 * Checks each of the six options in CaptureDefaults.defaultConfig against its expected value,
 * reading each one with a null fallback.
 */
package app.camera;

import static org.junit.Assert.assertEquals;

import impl.CaptureConfig;
import impl.CaptureMode;
import impl.CaptureOptions;
import impl.ConfigOptions;
import impl.InputOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import range.DynamicRangeProfile;
import range.Encoding;
import range.RangeBit;

@RunWith(RobolectricTestRunner.class)
public class CaptureDefaultsTest {
    @Test
    public void defaultConfigHoldsTheSixOptions() {
        CaptureConfig config = CaptureDefaults.defaultConfig;
        // Priority and target are compared as boxed Integer values, so a stored Long 4 or Long 0
        // would not be equal.
        assertEquals(4, config.retrieveOption(CaptureOptions.OPTION_PRIORITY, null));
        assertEquals(CaptureMode.STILL_CAPTURE, config.retrieveOption(CaptureOptions.OPTION_CAPTURE_MODE, null));
        assertEquals(0, config.retrieveOption(ConfigOptions.OPTION_TARGET, null));
        // The range is compared with equals, so the stored profile must match a freshly built
        // profile with default bit depth and standard encoding.
        assertEquals(new DynamicRangeProfile(RangeBit.DEFAULT, Encoding.STANDARD),
                config.retrieveOption(ConfigOptions.OPTION_RANGE, null));
        assertEquals(0, config.retrieveOption(CaptureConfig.OPTION_DEFAULT, null));
        assertEquals(Formats.DEFAULT, config.retrieveOption(InputOptions.OPTION_FORMAT, null));
    }
}
