package camera;

/** A camera bound to the lifecycle; its control sets zoom, focus and torch. */
public interface BoundCamera {
    Object cameraControl();
}
