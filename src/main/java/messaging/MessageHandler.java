package messaging;

import com.google.android.gms.internal.firebase_auth_api.eb;

/** Handles a decoded channel message and answers through the reply. */
public interface MessageHandler {
    void onMessage(Object message, eb reply);
}
