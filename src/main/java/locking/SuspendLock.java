package locking;

import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;

/** A lock that is not tied to a thread: acquired, later released, or held around a block. */
public final class SuspendLock {
    private final Semaphore permits = new Semaphore(1);

    public void acquire() {
        permits.acquireUninterruptibly();
    }

    public void release(Object owner) {
        permits.release();
    }

    public Object withLock(Callable<?> block) throws Exception {
        acquire();
        try {
            return block.call();
        } finally {
            release(null);
        }
    }
}
