package maps;

import java.util.AbstractList;
import java.util.Objects;

/** The x and y of a tile in the grid of its zoom level; a message codec sends it as the list [x, y]. */
public final class TileLocation extends AbstractList<Long> {
    public final long x;
    public final long y;

    public TileLocation(long x, long y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public Long get(int index) {
        Objects.checkIndex(index, 2);
        return index == 0 ? x : y;
    }

    @Override
    public int size() {
        return 2;
    }
}
