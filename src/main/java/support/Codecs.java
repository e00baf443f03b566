package support;

/** Message codecs. */
public final class Codecs {
    private Codecs() {
    }

    /** The standard message codec. */
    public static messaging.Codec standard() {
        return new codec.StandardCodec();
    }
}
