package blocks;

/** A block that runs for owner; kind tells which. */
public final class SuspendBlock {
    public final Object owner;
    public final Object completion;
    public final int kind;

    public SuspendBlock(Object owner, Object completion, int kind) {
        this.owner = owner;
        this.completion = completion;
        this.kind = kind;
    }
}
