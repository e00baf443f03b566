package edges;

/** A link between two processing nodes; listener takes what flows along it. */
public final class Edge {
    public Object listener;
}
