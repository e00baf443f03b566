package inject;

/** Marks a provider of one of a component's bindings. */
public interface Provider {
}
