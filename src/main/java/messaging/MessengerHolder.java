package messaging;

/** A module's source (what it was built from) and the API it talks through. */
public final class MessengerHolder {
    public Object source;
    public Object api;
}
