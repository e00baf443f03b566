package location;

/** Told of a location error. */
public interface ErrorCallback {
    void onError(ErrorCodes code);
}
