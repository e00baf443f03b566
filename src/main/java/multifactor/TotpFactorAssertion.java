package multifactor;

/** Proof of a TOTP second factor: the one-time code for an enrolled secret. */
public class TotpFactorAssertion extends FactorAssertion {
}
