// Stand-in for Firebase's MFA enrollment response: the new ID token a and refresh token b.
package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;
import org.json.JSONObject;

public final class p2 implements f0_2 {
    public String a;
    public String b;

    public void c(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        a = object.optString("idToken", null);
        b = object.optString("refreshToken", null);
    }
}
