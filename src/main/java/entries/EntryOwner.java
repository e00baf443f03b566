package entries;

/** Owner of a map entry handed to a TaskRunner; the runner does not use it. */
public interface EntryOwner {
}
