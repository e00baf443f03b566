/*
 * Passes an AuthFlutterError through unchanged and wraps anything else, null included, as an
 * "UNKNOWN" error with no details.
 */
package util;

import io.flutter.plugins.firebase.auth.AuthFlutterError;

/** Turns an auth failure into the error answered to Dart. */
public final class AuthExceptions {
    private AuthExceptions() {
    }

    public static AuthFlutterError toFlutterError(Exception e) {
        if (e instanceof AuthFlutterError) {
            return (AuthFlutterError) e;
        }
        if (e == null) {
            return new AuthFlutterError("UNKNOWN", "An unknown error has occurred.", null);
        }
        // The message is the exception's own, which may itself be null.
        return new AuthFlutterError("UNKNOWN", e.getMessage(), null);
    }
}
