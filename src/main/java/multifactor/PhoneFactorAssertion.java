package multifactor;

/** Proof of a phone second factor. */
public final class PhoneFactorAssertion extends FactorAssertion {
    public final PhoneCredential credential;

    public PhoneFactorAssertion(PhoneCredential credential) {
        this.credential = credential;
    }
}
