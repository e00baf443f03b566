// Stand-in for Firebase's token state: refresh token a, ID token b, lifetime c, type d, issue time e.
package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;
import org.json.JSONObject;

public final class p1 implements f0_2 {
    public final String a;
    public final String b;
    public final long c;
    public final String d;
    public final long e;

    private p1(JSONObject json) {
        a = json.optString("refresh_token", null);
        b = json.optString("access_token", null);
        c = json.optLong("expires_in");
        d = json.optString("token_type", null);
        e = json.optLong("issued_at");
    }

    /** Parses a stored token state; malformed JSON throws ui. */
    public static p1 h(String json) {
        try {
            return new p1(new JSONObject(json));
        } catch (JSONException e) {
            throw new ui(e);
        }
    }
}
