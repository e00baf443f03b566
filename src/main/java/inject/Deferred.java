package inject;

/** Provides a value when asked. */
public interface Deferred {
    Object get();
}
