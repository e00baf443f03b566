package imagequeue;

/** Collects the camera frames fit for a capture into its ring buffer. */
public final class FrameCollector {
    public final RingBuffer ringBuffer = new RingBuffer();
}
