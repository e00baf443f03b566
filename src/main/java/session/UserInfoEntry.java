/*
 * Parses one provider profile from JSON text; malformed JSON is rethrown wrapped in ui.
 */
package session;

import com.google.android.gms.internal.firebase_auth_api.ui;
import org.json.JSONException;
import org.json.JSONObject;

/** One provider's profile of a stored user. */
public final class UserInfoEntry {
    public final String userId;
    public final String providerId;
    public final String email;
    public final String displayName;

    private UserInfoEntry(JSONObject json) {
        // optString gives an empty string for a missing userId or providerId, while email and
        // displayName pass a null fallback, so absent ones stay null.
        userId = json.optString("userId");
        providerId = json.optString("providerId");
        email = json.optString("email", null);
        displayName = json.optString("displayName", null);
    }

    public static UserInfoEntry fromJson(String json) {
        try {
            return new UserInfoEntry(new JSONObject(json));
        } catch (JSONException e) {
            throw new ui(e);
        }
    }
}
