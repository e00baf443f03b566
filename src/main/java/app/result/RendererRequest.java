package app.result;

/** A callback's outcome: a value, or the Throwable it failed with. */
public final class RendererRequest {
    public final Object value;

    public RendererRequest(Object value) {
        this.value = value;
    }
}
