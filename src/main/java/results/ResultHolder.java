package results;

import java.util.concurrent.Future;

/** Holds the job whose result is awaited. */
public final class ResultHolder {
    public final Future<?> job;

    public ResultHolder(Future<?> job) {
        this.job = job;
    }
}
