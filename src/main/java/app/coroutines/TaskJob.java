package app.coroutines;

/** A job whose state a kind-7 handler follows. */
public final class TaskJob {
}
