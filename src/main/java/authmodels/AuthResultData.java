package authmodels;

/** The result of a sign-in: the user, the extra user info and the credential used. */
public final class AuthResultData {
    public final Object user;
    public final Object additionalUserInfo;
    public final Object credential;

    public AuthResultData(Object user, Object additionalUserInfo, Object credential) {
        this.user = user;
        this.additionalUserInfo = additionalUserInfo;
        this.credential = credential;
    }
}
