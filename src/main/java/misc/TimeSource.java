package misc;

/** A clock; kind 23 is the wall clock. */
public final class TimeSource {
    public final int kind;

    public TimeSource(int kind) {
        this.kind = kind;
    }
}
