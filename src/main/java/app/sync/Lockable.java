package app.sync;

/** Marks an object used as a lock holder. */
public interface Lockable {
}
