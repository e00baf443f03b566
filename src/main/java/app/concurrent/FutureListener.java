package app.concurrent;

/** Told how a future ended. */
public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
