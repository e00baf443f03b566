package impl;

/** An image reader whose surface a capture writes to. */
public interface SurfaceReader extends ImageReaderProxy {
}
