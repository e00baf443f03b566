package subscription;

import java.util.List;

import messages.RemoveReferenceMessage;

/** Reply callback of a channel send: turns the reply into a result for the message (kind 2). */
public final class SubscriptionTask implements messaging.ReplyCallback {
    public final int kind;
    public final RemoveReferenceMessage message;

    public SubscriptionTask(RemoveReferenceMessage message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    /** A one-item list is success, a longer one an error [code, message, details], else no connection. */
    @Override
    public void reply(Object reply) {
        if (!(reply instanceof List)) {
            message.onResult(new IllegalStateException("Unable to establish connection on channel."));
        } else if (((List<?>) reply).size() > 1) {
            List<?> error = (List<?>) reply;
            message.onResult(new IllegalStateException(error.get(0) + ": " + error.get(1)));
        } else {
            message.onResult(null);
        }
    }
}
