package app.camera;

/** Holds the encoder a backend writes its requests with. */
public final class EncoderHolder {
    public final Object encoder;

    public EncoderHolder(Object encoder) {
        this.encoder = encoder;
    }
}
