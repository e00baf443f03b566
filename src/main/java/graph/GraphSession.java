package graph;

/** A session on a camera graph; stopped is guarded by lock. */
public final class GraphSession {
    public final Object lock = new Object();
    public final CameraGraph graph;
    public boolean stopped;

    public GraphSession(CameraGraph graph) {
        this.graph = graph;
    }
}
