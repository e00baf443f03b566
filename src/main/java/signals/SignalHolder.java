package signals;

import android.os.Handler;

/** Receives signals on the thread of its dispatcher. */
public final class SignalHolder {
    public final Handler dispatcher;

    public SignalHolder(Handler dispatcher) {
        this.dispatcher = dispatcher;
    }
}
