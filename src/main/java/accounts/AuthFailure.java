package accounts;

/** A sign-in failure carrying the server's error code. */
public class AuthFailure extends Exception {
    public final String errorCode;

    public AuthFailure(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
