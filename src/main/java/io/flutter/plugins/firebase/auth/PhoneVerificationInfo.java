package io.flutter.plugins.firebase.auth;

/** The phone verification sent from Dart: the verification id and the code the user typed. */
public final class PhoneVerificationInfo {
    public String verificationId;
    public String smsCode;
}
