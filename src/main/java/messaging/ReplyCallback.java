package messaging;

/** Takes the decoded reply to a sent message. */
public interface ReplyCallback {
    void reply(Object reply);
}
