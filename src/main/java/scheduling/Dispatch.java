package scheduling;

/** When a scheduled task runs. */
public enum Dispatch {
    THREAD
}
