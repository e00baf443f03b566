package authmodels;

/** A multi-factor session, named by the id the auth server gave it. */
public final class MultiFactorSessionData {
    public final String sessionId;

    public MultiFactorSessionData(String sessionId) {
        this.sessionId = sessionId;
    }
}
