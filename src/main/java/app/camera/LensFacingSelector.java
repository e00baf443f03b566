package app.camera;

import app.cameras.CameraConfig;

import java.util.LinkedHashSet;

/** Selects cameras by lens facing (1 back, 0 front); a null facing selects every camera. */
public final class LensFacingSelector {
    public static final LensFacingSelector BACK = new LensFacingSelector(1);
    public static final LensFacingSelector FRONT = new LensFacingSelector(0);

    private final Integer lensFacing;

    public LensFacingSelector(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    public Integer getLensFacing() {
        return lensFacing;
    }

    /** Returns the cameras this selector selects; throws IllegalArgumentException when there are none. */
    public LinkedHashSet<CameraConfig> filter(LinkedHashSet<CameraConfig> cameras) {
        LinkedHashSet<CameraConfig> selected = new LinkedHashSet<>();
        for (CameraConfig camera : cameras) {
            if (lensFacing == null || lensFacing == camera.getCameraInfo().getLensFacing()) {
                selected.add(camera);
            }
        }
        if (selected.isEmpty()) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        return selected;
    }
}
