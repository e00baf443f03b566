package storage;

/** Limits of the event store; the store runs with the defaults. */
public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig();
}
