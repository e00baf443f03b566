package channel;

import com.google.android.gms.internal.firebase_auth_api.eb;

/** Handles a message that came over a channel and answers it through the reply. */
public interface Handler {
    void handle(Object message, eb reply);
}
