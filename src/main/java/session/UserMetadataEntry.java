package session;

import org.json.JSONObject;

/** When a stored user was created and last signed in. */
public final class UserMetadataEntry {
    public final long lastSignInTimestamp;
    public final long creationTimestamp;

    private UserMetadataEntry(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    /** Null for a null record. */
    public static UserMetadataEntry fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new UserMetadataEntry(json.optLong("lastSignInTimestamp"), json.optLong("creationTimestamp"));
    }
}
