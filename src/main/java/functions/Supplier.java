package functions;

/** Supplies a value when invoked. */
public interface Supplier {
    Object invoke();
}
