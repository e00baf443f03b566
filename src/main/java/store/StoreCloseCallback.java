package store;

/** Told when a store's scope ends, with the cause or null. */
public interface StoreCloseCallback {
    void onClose(Throwable cause);
}
