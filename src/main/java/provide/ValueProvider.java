package provide;

/** Gives a value each time it is asked. */
public interface ValueProvider {
    Object get();
}
