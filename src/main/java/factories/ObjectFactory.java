package factories;

/** Supplies an object. */
public interface ObjectFactory {
    Object get();
}
