package imagequeue;

import java.util.ArrayDeque;

/** Frames waiting to be taken, newest at the front. */
public final class RingBuffer {
    public final Object lock = new Object();
    public final ArrayDeque<Object> images = new ArrayDeque<>();
    /** Set while someone takes frames from this buffer. */
    public Object listener;

    public Object dequeueOldest() {
        synchronized (lock) {
            return images.pollLast();
        }
    }
}
