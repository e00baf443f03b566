// Stand-in for Firebase's MFA enrollment finalize request; toString is its JSON body.
package com.google.android.gms.internal.firebase_auth_api;

import accounts.CredentialInput;
import org.json.JSONException;
import org.json.JSONObject;

public final class b1_2 {
    public final CredentialInput a;
    public final String b;
    public final String c;

    public b1_2(CredentialInput a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("idToken", b).putOpt("tenantId", c).put("phoneVerificationInfo", a.toJson()).toString();
        } catch (JSONException e) {
            throw new ui(e);
        }
    }
}
