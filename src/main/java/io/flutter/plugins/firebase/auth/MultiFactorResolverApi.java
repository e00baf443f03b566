package io.flutter.plugins.firebase.auth;

/** The host API that resolves multi-factor sign-ins; the plugin registers an implementation. */
public interface MultiFactorResolverApi {
}
