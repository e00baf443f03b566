package authmodels;

/** A multi-factor resolver: the app it signs in to, the pending session and the chosen hint. */
public final class ResolverEntry {
    public final String appName;
    public final MultiFactorSessionData session;
    public final Object hint;

    public ResolverEntry(String appName, MultiFactorSessionData session, Object hint) {
        this.appName = appName;
        this.session = session;
        this.hint = hint;
    }
}
