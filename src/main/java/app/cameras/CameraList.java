package app.cameras;

import java.util.LinkedHashSet;

/** The cameras found on the device. */
public interface CameraList {
    LinkedHashSet<CameraConfig> getCameras();
}
