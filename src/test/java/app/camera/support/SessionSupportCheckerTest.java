/*
 * Tests SessionSupportChecker in two forms. The form built from a CameraManager and a camera id
 * asks the camera's device setup whether a session configuration is supported, and the form built
 * from a list of checkers asks them in order. A Robolectric shadow replaces
 * CameraManager.getCameraDeviceSetup, so a static flag decides the answer.
 */
package app.camera.support;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.SessionConfiguration;

import com.google.android.gms.internal.firebase_auth_api.e0_2;

import java.util.concurrent.Executor;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SessionSupportCheckerTest.SetupCameraManager.class)
public class SessionSupportCheckerTest {
    /** A camera service whose device setup answers as the test says. */
    @Implements(CameraManager.class)
    public static class SetupCameraManager extends ShadowCameraManager {
        /**
         * Read when getCameraDeviceSetup runs and copied into answer, so a setup keeps the answer
         * it was made with even if the flag changes later.
         */
        static boolean supported;

        @Implementation
        protected CameraDevice.CameraDeviceSetup getCameraDeviceSetup(String cameraId) {
            boolean answer = supported;
            return new CameraDevice.CameraDeviceSetup() {
                @Override
                public CaptureRequest.Builder createCaptureRequest(int template) {
                    return null;
                }

                @Override
                public boolean isSessionConfigurationSupported(SessionConfiguration configuration) {
                    return answer;
                }

                @Override
                public CameraCharacteristics getSessionCharacteristics(SessionConfiguration configuration) {
                    return null;
                }

                @Override
                public void openCamera(Executor executor, CameraDevice.StateCallback callback) {
                }

                @Override
                public String getId() {
                    return cameraId;
                }
            };
        }
    }

    @Test
    public void deviceFormAsksTheDeviceSetupAndListFormTheFirstAnswer() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
        SetupCameraManager.supported = true;
        // A supported configuration yields b 1 and an unsupported one b 2; the null configuration
        // reaches the shadow, which ignores it.
        SessionSupportChecker supported = new SessionSupportChecker(manager, "0");
        assertEquals(1, supported.checkSessionSupport(null).b);
        SetupCameraManager.supported = false;
        SessionSupportChecker unsupported = new SessionSupportChecker(manager, "0");
        assertEquals(2, unsupported.checkSessionSupport(null).b);
        // The list form passes over children whose answer has b 0, here the empty list, and
        // returns the first other answer: unsupported comes before supported, so the result is 2.
        SessionSupportChecker list = new SessionSupportChecker(new ArrayList<>(Arrays.asList(
                new SessionSupportChecker(new ArrayList<>()), unsupported, supported)));
        assertEquals(2, list.checkSessionSupport(null).b);
        SessionSupportChecker empty = new SessionSupportChecker(new ArrayList<>());
        // When no child gives a non-zero b, the list form yields b 0 with c 5.
        e0_2 answer = new SessionSupportChecker(new ArrayList<>(Arrays.asList(empty, empty))).checkSessionSupport(null);
        assertEquals(Arrays.asList(0, 5), Arrays.asList(answer.b, answer.c));
    }
}
