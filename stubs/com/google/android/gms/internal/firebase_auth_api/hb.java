// Stand-in for Tink's SerializationRegistry: key serializers a, key parsers b, parameters serializers c, parameters parsers d.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Map;

public final class hb {
    public final Map<Object, Object> a;
    public final Map<Object, Object> b;
    public final Map<Object, Object> c;
    public final Map<Object, Object> d;

    public hb(Map<Object, Object> a, Map<Object, Object> b, Map<Object, Object> c, Map<Object, Object> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
