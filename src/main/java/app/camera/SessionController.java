package app.camera;

/** Brings a capture session up to date. */
public interface SessionController {
    void update();
}
