package results;

import java.util.concurrent.Future;

/** A failed result that still holds the job that produced it. */
public final class ErrorResult {
    public final Future<?> job;

    public ErrorResult(Future<?> job) {
        this.job = job;
    }
}
