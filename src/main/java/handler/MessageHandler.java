package handler;

import android.os.Handler;
import android.os.Looper;

/** A Handler on a given looper whose messages its owner handles. */
public class MessageHandler extends Handler {
    public MessageHandler(Looper looper) {
        super(looper);
    }
}
