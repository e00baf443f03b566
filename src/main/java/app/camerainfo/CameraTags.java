package app.camerainfo;

/** Labels that name a camera in traces and logs. */
public final class CameraTags {
    private CameraTags() {
    }

    public static String label(String cameraId) {
        return "CameraDevice-" + cameraId;
    }
}
