package maps;

import android.util.Log;

/** Takes the answer to a tile request: kind 1 stores it in its TileRequest, kind 0 hands it to the TileCallback it wraps. */
public final class TileCallback {
    public final Object target;
    public final int kind;

    public TileCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void success(Object tile) {
        if (kind == 0) {
            ((TileCallback) target).success(tile);
            return;
        }
        TileRequest request = (TileRequest) target;
        request.tile = tile;
        request.done.countDown();
    }

    public void error(Throwable error) {
        if (kind == 0) {
            ((TileCallback) target).error(error);
            return;
        }
        TileRequest request = (TileRequest) target;
        Log.e("TileProviderController", "Can't get tile: " + error.getMessage());
        request.tile = null;
        request.done.countDown();
    }
}
