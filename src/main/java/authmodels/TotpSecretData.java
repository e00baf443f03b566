/*
 * Immutable holder of a TOTP enrolment secret and its code parameters, all set once in the
 * constructor.
 */
package authmodels;

/** A TOTP secret generated for enrolment. */
public final class TotpSecretData {
    public final String secretKey;
    public final int codeIntervalSeconds;
    public final int codeLength;
    public final String hashingAlgorithm;
    /**
     * Boxed, so the deadline can be null when none was given.
     */
    public final Long enrollmentDeadline;

    public TotpSecretData(String secretKey, int codeIntervalSeconds, int codeLength,
                          String hashingAlgorithm, Long enrollmentDeadline) {
        this.secretKey = secretKey;
        this.codeIntervalSeconds = codeIntervalSeconds;
        this.codeLength = codeLength;
        this.hashingAlgorithm = hashingAlgorithm;
        this.enrollmentDeadline = enrollmentDeadline;
    }
}
