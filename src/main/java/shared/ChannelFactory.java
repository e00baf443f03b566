package shared;

import java.util.concurrent.LinkedBlockingQueue;

/** Makes the queues that carry messages between coroutines. */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    public static LinkedBlockingQueue<Object> create(int capacity, Object overflow, Object onUndelivered, int mask) {
        return new LinkedBlockingQueue<>(capacity);
    }
}
