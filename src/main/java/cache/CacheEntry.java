package cache;

/** A cache entry being filled; cancelling marks it and finish() ends it. */
public abstract class CacheEntry {
    public boolean cancelled;

    public abstract void finish();
}
