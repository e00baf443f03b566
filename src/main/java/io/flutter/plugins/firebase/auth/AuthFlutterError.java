package io.flutter.plugins.firebase.auth;

/** An error answered to Dart with its code, message and details. */
public class AuthFlutterError extends RuntimeException {
    public final String code;
    public final Object details;

    public AuthFlutterError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
