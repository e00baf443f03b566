package app.bridge;

/** The maps renderer, as the channel names it. */
public enum RendererType {
    LEGACY,
    LATEST
}
