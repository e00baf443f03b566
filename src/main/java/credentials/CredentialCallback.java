package credentials;

/** Told the credential a request returned. */
public interface CredentialCallback {
    void invoke(Object credential);
}
