// Stand-in for the Play services class of the same name: the request that finishes a multi-factor sign-in.
package com.google.android.gms.internal.firebase_auth_api;

public final class l_2 extends i0_2 {
    public final Object assertion;
    public final String sessionId;
    public final String tenantId;

    public l_2(Object assertion, String sessionId, String tenantId) {
        this.assertion = assertion;
        this.sessionId = sessionId;
        this.tenantId = tenantId;
    }
}
