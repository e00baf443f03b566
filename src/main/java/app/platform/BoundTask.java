package app.platform;

/** A resource bound to the owner it is handed to; kind 1 for a processor node, 5 for a dual one. */
public final class BoundTask {
    public final int kind;
    public final Object owner;
    public final Object resource;

    public BoundTask(int kind, Object owner, Object resource) {
        this.kind = kind;
        this.owner = owner;
        this.resource = resource;
    }
}
