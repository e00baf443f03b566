/*
 * A one-shot flag: finish sets it under the lock, ignores its value and reports whether this call
 * was the first.
 */
package async;

/** Completes once; later completions are ignored. */
public final class CompletionSignal {
    private volatile boolean completed;

    public boolean isCompleted() {
        return completed;
    }

    public synchronized boolean finish(Object value) {
        if (completed) {
            return false;
        }
        completed = true;
        return true;
    }
}
