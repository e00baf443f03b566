package fragments;

/** A fragment in a state it cannot be used in. */
public final class FragmentException extends RuntimeException {
    public FragmentException(String message) {
        super(message);
    }
}
