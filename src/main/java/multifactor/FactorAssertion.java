package multifactor;

/** Proof of a second factor, given to finish a multi-factor sign-in. */
public abstract class FactorAssertion {
}
