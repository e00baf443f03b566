package location;

/** A location client; reports errors to the callback registered with it. */
public final class LocationClient {
    public ErrorCallback errorCallback;
}
