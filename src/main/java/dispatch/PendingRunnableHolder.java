package dispatch;

/** Holds a runnable until it has run. */
public final class PendingRunnableHolder {
    public Runnable runnable;
}
