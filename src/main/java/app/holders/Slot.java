package app.holders;

/** An empty slot of the given kind, filled later. */
public final class Slot {
    public final int kind;
    public Object value;

    public Slot(int kind) {
        this.kind = kind;
    }
}
