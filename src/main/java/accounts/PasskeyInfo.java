/*
 * Builds a passkey record from a JSON object through fromJson.
 */
package accounts;

import org.json.JSONObject;

/** A passkey enrolled for the user. */
public final class PasskeyInfo {
    public final String name;
    public final String credentialId;

    private PasskeyInfo(JSONObject json) {
        // optString gives an empty string, not null, when a key is missing.
        name = json.optString("name");
        credentialId = json.optString("credentialId");
    }

    public static PasskeyInfo fromJson(JSONObject json) {
        return new PasskeyInfo(json);
    }
}
