package interop;

/** The settings a camera was opened with. */
public interface CameraSettings {
}
