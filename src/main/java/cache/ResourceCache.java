package cache;

/** A resource that is closed when no longer wanted. */
public interface ResourceCache {
    void close();
}
