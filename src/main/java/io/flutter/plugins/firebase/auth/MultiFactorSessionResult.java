package io.flutter.plugins.firebase.auth;

/** The reply for a new multi-factor session: the id it is stored under. */
public final class MultiFactorSessionResult {
    public String id;
}
