/*
 * Checks that camera connect and disconnect events are posted to the main looper rather than run
 * inline: each call leaves the paused looper with pending work, and idle() drains the first before
 * the second is posted.
 */
package app.auth;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CameraStateCallbackTest {
    @Test
    public void eventsRunAsTasksOnTheMainThread() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        CameraStateCallback callback = new CameraStateCallback();
        callback.onCameraConnected(1, 90);
        assertFalse(main.isIdle());
        main.idle();
        callback.onCameraDisconnected(1);
        assertFalse(main.isIdle());
    }
}
