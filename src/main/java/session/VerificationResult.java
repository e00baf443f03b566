package session;

/** The outcome of an app verification: a reCAPTCHA token, a Play Integrity token, or a failure. */
public final class VerificationResult {
    public final String recaptchaToken;
    public final String integrityToken;
    public final String failure;

    public VerificationResult(String recaptchaToken, String integrityToken, String failure) {
        this.recaptchaToken = recaptchaToken;
        this.integrityToken = integrityToken;
        this.failure = failure;
    }
}
