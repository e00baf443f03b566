package storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import transport.DeliveryContext;

/** Cursor readers of the event store. */
public final class ContextReaders {
    /** Rows of _id, backend_name, priority, extras to a list of delivery contexts. */
    public static final Function<Cursor, Object> TRANSPORT_CONTEXTS = cursor -> {
        List<DeliveryContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            contexts.add(new DeliveryContext(cursor.getString(1), cursor.getInt(2), cursor.getBlob(3)));
        }
        return contexts;
    };

    private ContextReaders() {
    }
}
