package app.support;

/** Holds one shared value for its users. */
public final class MetadataRepo {
    public final Object value;

    public MetadataRepo(Object value) {
        this.value = value;
    }
}
