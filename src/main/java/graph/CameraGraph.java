package graph;

import java.util.concurrent.atomic.AtomicReference;

/** A camera graph; controlRef holds its control.GraphControl. */
public final class CameraGraph {
    public final AtomicReference<Object> controlRef = new AtomicReference<>();
}
