package inject;

/** A source of instances. */
public interface InstanceSource {
    Object get();
}
