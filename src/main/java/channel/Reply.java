package channel;

/** Takes the answer to a message sent over a channel. */
public interface Reply {
    void reply(Object response);
}
