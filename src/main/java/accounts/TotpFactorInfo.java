/*
 * Builds an enrolled TOTP factor from JSON through fromJson, taking defaults for missing fields.
 */
package accounts;

import org.json.JSONObject;

/** An enrolled TOTP second factor. */
public final class TotpFactorInfo {
    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;

    private TotpFactorInfo(JSONObject json) {
        uid = json.optString("uid");
        // A missing display name is null, while a missing uid is an empty string.
        displayName = json.optString("displayName", null);
        enrollmentTimestamp = json.optLong("enrollmentTimestamp");
    }

    public static TotpFactorInfo fromJson(JSONObject json) {
        return new TotpFactorInfo(json);
    }
}
