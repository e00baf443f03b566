/*
 * Wraps a verify-assertion request so it can be handed back to sign-in.
 */
package app.authrequest;

import com.google.android.gms.internal.firebase_auth_api.j2_2;

/** A verify-assertion request handed back to sign-in. */
public final class AssertionRequest {
    public final j2_2 request;

    /**
     * The constructor is private, so other classes build one through create.
     */
    private AssertionRequest(j2_2 request) {
        this.request = request;
    }

    public static AssertionRequest create(j2_2 request) {
        return new AssertionRequest(request);
    }
}
