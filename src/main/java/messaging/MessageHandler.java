package messaging;

import com.google.android.gms.internal.firebase_auth_api.eb;

/** Takes a decoded message and answers it through reply.b(...). */
public interface MessageHandler {
    void onMessage(Object message, eb reply);
}
