package io.flutter.plugins.firebase.auth;

import java.util.HashMap;
import java.util.Map;

/** The multi-factor objects handed to Dart, kept by the id Dart names them with. */
public final class MultiFactorHandler {
    public static final Map<String, Object> resolvers = new HashMap<>();
    public static final Map<String, Object> assertions = new HashMap<>();
    public static final Map<String, Object> sessions = new HashMap<>();

    private MultiFactorHandler() {
    }
}
