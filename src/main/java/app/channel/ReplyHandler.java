package app.channel;

/** Told that the reply to a sent configuration has come back. */
public interface ReplyHandler {
    void removeConfigGeneration(Object reply);
}
