package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Function;

import clocks.MonotonicClock;

import misc.TimeSource;

/** The store of events waiting to be sent, kept in the schema manager's SQLite database. */
public final class EventStore {
    public final TimeSource wallClock;
    public final MonotonicClock monotonicClock;
    public final StoreConfig config;
    public final SchemaManager schemaManager;

    public EventStore(TimeSource wallClock, MonotonicClock monotonicClock, StoreConfig config, SchemaManager schemaManager) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schemaManager = schemaManager;
    }

    public SQLiteDatabase getDatabase() {
        return schemaManager.getWritableDatabase();
    }

    /** Reads the cursor with the reader and closes it. */
    public static Object readCursor(Cursor cursor, Function<Cursor, Object> reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
