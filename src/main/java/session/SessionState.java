package session;

/** A sign-in session, bound to the Firebase app it was made for. */
public final class SessionState {
    public final String appName;

    public SessionState(String appName) {
        this.appName = appName;
    }
}
