package app.bridge;

import app.result.RendererRequest;

/** Waits for the maps renderer the SDK initialized with, or the error. */
public interface RendererCallback {
    void invoke(RendererRequest result);
}
