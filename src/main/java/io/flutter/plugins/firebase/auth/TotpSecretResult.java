package io.flutter.plugins.firebase.auth;

/** The reply for a generated TOTP secret. */
public final class TotpSecretResult {
    public Long codeIntervalSeconds;
    public Long codeLength;
    public Long enrollmentDeadline;
    public String hashingAlgorithm;
    public String secretKey;
}
