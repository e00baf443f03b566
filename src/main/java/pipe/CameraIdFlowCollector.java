package pipe;

import java.util.concurrent.atomic.AtomicBoolean;

/** Collects the flow of camera IDs while its job runs. */
public final class CameraIdFlowCollector {
    public final AtomicBoolean collecting = new AtomicBoolean();
    public coroutines.CancellableJob job;
}
