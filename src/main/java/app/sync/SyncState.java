package app.sync;

/** State of a job's synchronisation. */
public enum SyncState {
    INITIAL
}
