package maps;

/** The x and y of a tile in the grid of its zoom level. */
public final class TileLocation implements java.io.Serializable {
    public final long x;
    public final long y;

    public TileLocation(long x, long y) {
        this.x = x;
        this.y = y;
    }
}
