package watch;

/** Watches an instance for changes. */
public interface Watcher {
}
