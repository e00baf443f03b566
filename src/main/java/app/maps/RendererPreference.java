package app.maps;

/** The maps renderer the SDK initialized with. */
public enum RendererPreference {
    LEGACY,
    LATEST
}
