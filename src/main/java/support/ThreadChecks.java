package support;

/** Checks of the thread a call runs on. */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Fails unless called on the main thread, as shared.ThreadCheck does. */
    public static void verify() {
        shared.ThreadCheck.verify();
    }
}
