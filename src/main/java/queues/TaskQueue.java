package queues;

/** A token asking a messenger to run a channel's handler on a queue of its own. */
public final class TaskQueue {
}
