package cache;

/** A cached item holding something to give back. */
public interface CacheItem {
    void release();
}
