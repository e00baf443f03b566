package scanner;

/** Told the result of a successful task. */
public interface SuccessCallback {
    void invoke(Object result);
}
