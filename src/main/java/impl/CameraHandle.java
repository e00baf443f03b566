package impl;

/** An open camera. */
public interface CameraHandle {
}
