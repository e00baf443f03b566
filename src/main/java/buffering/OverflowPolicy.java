package buffering;

/** What a full buffer does with a new element. */
public enum OverflowPolicy {
    SUSPEND
}
