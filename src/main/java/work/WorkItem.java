package work;

/** A unit of work and the future that receives its result. */
public final class WorkItem {
    public final executors.SettableResult future = new executors.SettableResult();
}
