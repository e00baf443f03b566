package app.camera;

import impl.ImageAnalysisCallback;

import java.util.List;

import maps.TileCallback;
import messaging.ReplyCallback;

/**
 * A callback whose target depends on kind; kind 0 tells a listener that a reader has an image, kind 3
 * hands the reply to a tile request on channel target to its TileCallback owner.
 */
public final class TaskCallback implements ImageAnalysisCallback, ReplyCallback {
    public final int kind;
    public final Object owner;
    public final Object target;

    public TaskCallback(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onImageAvailable(Object value) {
        ((ImageAnalysisCallback) target).onImageAvailable(owner);
    }

    /** A one-item list is the tile, a three-item list the code, message and details of an error. */
    @Override
    public void reply(Object reply) {
        TileCallback result = (TileCallback) owner;
        if (!(reply instanceof List)) {
            result.error(new IllegalStateException("channel-error: Unable to establish connection on channel: \"" + target + "\"."));
            return;
        }
        List<?> list = (List<?>) reply;
        if (list.size() > 1) {
            result.error(new IllegalStateException(list.get(0) + ": " + list.get(1)));
        } else if (list.get(0) == null) {
            result.error(new IllegalStateException("null-error: Flutter api returned null value for non-null return value."));
        } else {
            result.success(list.get(0));
        }
    }
}
