/*
 * Reacts to camera connect and disconnect by posting a BackgroundTask to the main executor,
 * passing the sensor orientation on connect; the callback keeps no state of its own.
 */
package app.auth;

import app.cameras.CameraStateBase;

import app.util.MainExecutor;

public final class CameraStateCallback extends CameraStateBase {
    @Override // app.cameras.CameraStateBase
    public final void onCameraConnected(int facing, int sensorOrientation) {
        MainExecutor.executor().execute(new BackgroundTask(this, sensorOrientation));
    }

    @Override // app.cameras.CameraStateBase
    public final void onCameraDisconnected(int facing) {
        MainExecutor.executor().execute(new BackgroundTask(this));
    }
}
