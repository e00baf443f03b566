package messages;

import android.util.Log;

/** Told how removing the other side's strong reference to an id went; logs a failure. */
public final class RemoveReferenceMessage {
    public final int kind;
    public final long id;

    public RemoveReferenceMessage(int kind, long id) {
        this.kind = kind;
        this.id = id;
    }

    public void onResult(Throwable error) {
        if (error != null) {
            Log.e("PigeonInstanceManager", "Failed to remove Dart strong reference with identifier: " + id, error);
        }
    }
}
