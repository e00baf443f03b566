/*
 * Decides whether a camera session configuration is supported. Kind 1 asks the platform's
 * CameraDeviceSetup for one camera id. Kind 0 walks a list of nested checkers and returns the
 * first result whose b field is non-zero. Every result is an e0_2 built with 5 as its second
 * argument.
 */
package app.camera.support;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.SessionConfiguration;

import com.google.android.gms.internal.firebase_auth_api.e0_2;

import java.util.ArrayList;

public final class SessionSupportChecker {

    // 0 checks a list of delegate checkers, 1 asks a CameraDeviceSetup directly.
    public final int kind;
    public final Object delegate;

    /**
     * Every element must be a SessionSupportChecker, otherwise the cast in checkSessionSupport
     * fails. Elements may be list checkers themselves.
     */
    public SessionSupportChecker(ArrayList arrayList) {
        this.kind = 0;
        this.delegate = arrayList;
    }

    public SessionSupportChecker(CameraManager cameraManager, String cameraId) throws CameraAccessException {
        this.kind = 1;
        // Any CameraAccessException from getCameraDeviceSetup propagates out of this constructor.
        this.delegate = cameraManager.getCameraDeviceSetup(cameraId);
    }

    public final e0_2 checkSessionSupport(SessionConfiguration sessionConfiguration) throws CameraAccessException {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = (ArrayList) this.delegate;
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    Object checker = arrayList.get(i);
                    i++;
                    e0_2 support = ((SessionSupportChecker) checker).checkSessionSupport(sessionConfiguration);
                    // For the list [A, B], where A yields b = 0 and B yields b = 1, B's result is
                    // returned. An empty list, or one where every b is 0, falls through to e0_2(0,
                    // 5).
                    if (support.b != 0) {
                        return support;
                    }
                }
                return new e0_2(0, 5);
            default:
                // The result is 1 when the device setup reports the configuration as supported and
                // 2 otherwise.
                int result = ((CameraDevice.CameraDeviceSetup) this.delegate).isSessionConfigurationSupported(sessionConfiguration) ? 1 : 2;
                String property = System.getProperty("ro.build.date.utc");
                if (property != null) {
                    try {
                        Long.parseLong(property);
                    } catch (NumberFormatException e) {
                    }
                }
                return new e0_2(result, 5);
        }
    }
}
