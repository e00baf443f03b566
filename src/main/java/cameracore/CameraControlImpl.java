package cameracore;

/** Controls a running camera; holds the zoom ratio last set. */
public class CameraControlImpl {
    public float zoomRatio = 1.0f;

    public void setZoomRatio(float ratio) {
        zoomRatio = ratio;
    }
}
