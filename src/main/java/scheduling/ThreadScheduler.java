package scheduling;

/** Takes tasks to run later, such as the shutdown of threads made for the camera. */
public interface ThreadScheduler {
    void schedule(Dispatch dispatch, Runnable task);
}
