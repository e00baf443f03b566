package multifactor;

/** A phone credential: the verification id and the code sent by SMS. */
public final class PhoneCredential {
    public final String verificationId;
    public final String smsCode;

    private PhoneCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public static PhoneCredential create(String verificationId, String smsCode) {
        Checks.checkNotEmpty(verificationId);
        Checks.checkNotEmpty(smsCode);
        return new PhoneCredential(verificationId, smsCode);
    }
}
