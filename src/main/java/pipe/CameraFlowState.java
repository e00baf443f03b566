package pipe;

import java.util.concurrent.atomic.AtomicBoolean;

/** The parts of a camera flow that are stopped together when it closes. */
public final class CameraFlowState {
    public final AtomicBoolean closed = new AtomicBoolean();
    public final PresenceSource presenceSource;
    public final CameraIdFlowCollector idCollector;
    /** Holds a graph.GraphSession, created on first use. */
    public final lang.LazyValue session;

    public CameraFlowState(PresenceSource presenceSource, CameraIdFlowCollector idCollector, lang.LazyValue session) {
        this.presenceSource = presenceSource;
        this.idCollector = idCollector;
        this.session = session;
    }
}
