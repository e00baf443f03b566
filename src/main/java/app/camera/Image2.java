package app.camera;

/** An image acquired from a reader; it must be closed once it is used. */
public interface Image2 {
    void close();
}
