package app.util;

import app.bridge.RendererCallback;
import app.result.RendererRequest;

/** Hands errors to the callbacks that wait for them. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void reportError(RendererCallback callback, Throwable error) {
        callback.invoke(new RendererRequest(error));
    }
}
