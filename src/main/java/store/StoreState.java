package store;

/** The data of a store as last read: the file's text, or null when there is no file. */
public final class StoreState {
    public final String value;

    public StoreState(String value) {
        this.value = value;
    }
}
