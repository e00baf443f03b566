package app.camera;

/** Shuts down what it holds, given the error (if any) that led there. */
public interface ErrorHandler {
    void shutdown(Throwable error);
}
