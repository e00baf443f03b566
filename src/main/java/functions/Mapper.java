package functions;

/** Maps one value to another. */
public interface Mapper {
    Object map(Object input);
}
