package io.flutter.plugins.firebase.auth;

import java.util.HashMap;
import java.util.Map;

/** TOTP secrets handed to Dart, kept by their secret key. */
public final class TotpHandler {
    public static final Map<String, Object> secrets = new HashMap<>();

    private TotpHandler() {
    }
}
