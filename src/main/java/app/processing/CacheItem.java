package app.processing;

/** An output of a surface processor; target is its use-case bit (1 preview, 2 video, 4 image). */
public final class CacheItem {
    public final int target;

    public CacheItem(int target) {
        this.target = target;
    }
}
