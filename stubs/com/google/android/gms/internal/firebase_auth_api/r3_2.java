// Stand-in for Firebase's client (b: its API, or key bytes ti in Tink's SecretBytes role); z finalizes an MFA enrollment.
package com.google.android.gms.internal.firebase_auth_api;

public final class r3_2 {
    public final Object b;

    public r3_2(Object b) {
        this.b = b;
    }

    public void z(b1_2 request, w_2 callback) {
        g0_2 api = (g0_2) b;
        e5_2.w(api.b.d("/accounts/mfaEnrollment:finalize", api.f), request, new eb(12, this, callback), new p2(), api.b.b);
    }
}
