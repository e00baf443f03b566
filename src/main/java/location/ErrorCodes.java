package location;

/** Location errors reported to the app. */
public enum ErrorCodes {
    locationServicesDisabled
}
