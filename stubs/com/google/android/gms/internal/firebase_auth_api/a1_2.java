// Stand-in for Firebase's MFA withdraw request; toString is its JSON body.
package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;
import org.json.JSONObject;

public final class a1_2 {
    public final int a;
    public final String b;
    public final String c;
    public final String d;

    public a1_2(int a, String b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("idToken", b).put("mfaEnrollmentId", c).putOpt("tenantId", d).toString();
        } catch (JSONException e) {
            throw new ui(e);
        }
    }
}
