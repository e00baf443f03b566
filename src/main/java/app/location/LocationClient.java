package app.location;

import java.util.HashMap;

import app.common.ApiFeature;

/** Client of the location service: its listener transports by key, its features and its service. */
public abstract class LocationClient {
    public final HashMap<Object, Object> listenerMap = new HashMap<>();

    /** The features the connected service offers, or null when unknown. */
    public abstract ApiFeature[] availableFeatures();

    public abstract Object service();
}
