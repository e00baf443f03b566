package async;

/** Completes once with a value; later completions are ignored. */
public final class CompletionSignal {
    private volatile boolean completed;
    private Object value;

    public boolean isCompleted() {
        return completed;
    }

    public synchronized boolean finish(Object value) {
        if (completed) {
            return false;
        }
        this.value = value;
        completed = true;
        return true;
    }
}
