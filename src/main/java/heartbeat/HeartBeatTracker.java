package heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

/** Records an app's heartbeats: its context and storage key, who listens, the user agent and the executor. */
public final class HeartBeatTracker {
    public final Context context;
    public final String persistenceKey;
    public final Set<Object> listeners;
    public final Supplier<Object> userAgent;
    public final Executor executor;

    public HeartBeatTracker(Context context, String persistenceKey, Set<Object> listeners,
                            Supplier<Object> userAgent, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.listeners = listeners;
        this.userAgent = userAgent;
        this.executor = executor;
    }
}
