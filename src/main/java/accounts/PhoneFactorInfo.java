/*
 * Builds an enrolled phone factor from JSON through fromJson, using defaults for missing fields
 * instead of throwing.
 */
package accounts;

import org.json.JSONObject;

/** An enrolled phone second factor. */
public final class PhoneFactorInfo {
    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;
    public final String phoneNumber;

    private PhoneFactorInfo(JSONObject json) {
        uid = json.optString("uid");
        // Unlike the other strings, a missing display name stays null.
        displayName = json.optString("displayName", null);
        // A missing or non-numeric timestamp reads as 0.
        enrollmentTimestamp = json.optLong("enrollmentTimestamp");
        phoneNumber = json.optString("phoneNumber");
    }

    public static PhoneFactorInfo fromJson(JSONObject json) {
        return new PhoneFactorInfo(json);
    }
}
