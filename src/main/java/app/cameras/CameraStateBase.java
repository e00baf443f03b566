package app.cameras;

/** Told when a camera connects or disconnects. */
public abstract class CameraStateBase {
    public abstract void onCameraConnected(int facing, int sensorOrientation);

    public abstract void onCameraDisconnected(int facing);
}
