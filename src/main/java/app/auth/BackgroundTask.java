/*
 * Runnable whose run does nothing. Each constructor ignores its arguments and only records which
 * overload built the task: 0 callback only, 1 callback with orientation, 2 session with ids, 3
 * none. CameraStateCallback posts these tasks.
 */
package app.auth;

import app.cameras.CameraSession;

import java.util.Set;

public final class BackgroundTask implements Runnable {
    public final int variant;

    @Override // java.lang.Runnable
    public final void run() {
    }

    public BackgroundTask() {
        this.variant = 3;
    }

    public BackgroundTask(CameraStateCallback cameraStateCallback, int sensorOrientation) {
        this.variant = 1;
    }

    public BackgroundTask(CameraSession session, Set<String> activeCameraIds) {
        this.variant = 2;
    }

    public BackgroundTask(CameraStateCallback cameraStateCallback) {
        this.variant = 0;
    }

    private void cleanup() {
    }

    private void finish() {
    }

    private void prepare() {
    }

    private void release() {
    }
}
