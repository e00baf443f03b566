package holders;

/** A value that is replaced whole; kind tells what it holds. */
public final class StateHolder {
    public final int kind;
    public volatile Object value;

    public StateHolder(int kind) {
        this.kind = kind;
    }

    public synchronized void update(Object value) {
        this.value = value;
    }

    /** Sets value when the current one is expected, or always when expected is null. */
    public synchronized boolean update(Object expected, Object value) {
        if (expected != null && this.value != expected) {
            return false;
        }
        this.value = value;
        return true;
    }
}
