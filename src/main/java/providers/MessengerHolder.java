package providers;

/** Provides an instance on demand. */
public interface MessengerHolder {
    Object get();
}
