package threads;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/** Makes named threads from a group that run their work at a given Android thread priority. */
public final class NamedThreadFactory implements ThreadFactory {
    private final int priority;
    private final NamedGroup group;

    public NamedThreadFactory(int priority, NamedGroup group) {
        this.priority = priority;
        this.group = group;
    }

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = group.base.newThread(() -> {
            Process.setThreadPriority(priority);
            task.run();
        });
        thread.setName(group.nextName());
        return thread;
    }
}
