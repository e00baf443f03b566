package callbacks;

/** Told an error message. */
public interface MessageCallback {
    void invoke(String message);
}
