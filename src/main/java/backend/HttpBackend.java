package backend;

import app.camera.EncoderHolder;

/** The HTTP backend's settings: the request encoder and the read timeout in ms. */
public final class HttpBackend {
    public final EncoderHolder encoderHolder;
    public final int readTimeout;

    public HttpBackend(EncoderHolder encoderHolder, int readTimeout) {
        this.encoderHolder = encoderHolder;
        this.readTimeout = readTimeout;
    }
}
