// Stand-in for Tink's HMAC HashType: the hash an HMAC uses (b SHA1, c SHA224, d SHA256, e SHA384, f SHA512).
package com.google.android.gms.internal.firebase_auth_api;

public final class tb {
    public static final tb b = new tb("SHA1");
    public static final tb c = new tb("SHA224");
    public static final tb d = new tb("SHA256");
    public static final tb e = new tb("SHA384");
    public static final tb f = new tb("SHA512");
    private final String name;

    private tb(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
