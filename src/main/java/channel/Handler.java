package channel;

import com.google.android.gms.internal.firebase_auth_api.eb;

import messaging.MessageHandler;

/** Handles a message that came over a channel and answers it through the reply. */
public interface Handler extends MessageHandler {
    void handle(Object message, eb reply);

    @Override
    default void onMessage(Object message, eb reply) {
        handle(message, reply);
    }
}
