// Stand-in for Tink's HmacParameters.Variant: how tags are prefixed (a TINK, b CRUNCHY, c LEGACY, d NO_PREFIX).
package com.google.android.gms.internal.firebase_auth_api;

public final class sb {
    public static final sb a = new sb("TINK");
    public static final sb b = new sb("CRUNCHY");
    public static final sb c = new sb("LEGACY");
    public static final sb d = new sb("NO_PREFIX");
    private final String name;

    private sb(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
