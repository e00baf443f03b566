package metadata;

import java.nio.ByteBuffer;

/** Emoji metadata read from a font, with the cache of items built from it. */
public final class MetadataRepo {
    public final ByteBuffer metadata;
    public Object cache;

    public MetadataRepo(ByteBuffer metadata) {
        this.metadata = metadata;
    }
}
