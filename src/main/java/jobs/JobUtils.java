package jobs;

import java.util.concurrent.Future;

/** Job helpers. */
public final class JobUtils {
    private JobUtils() {
    }

    /** Cancels the job, interrupting it if it runs; a missing job is left alone. */
    public static void cancel(Future<?> job) {
        if (job != null) {
            job.cancel(true);
        }
    }
}
