package futures;

/** Told once how an operation ended. */
public interface CompletionCallback {
    void onSuccess(Object result);

    void onError(Throwable error);
}
