// Stands in for Play services' ListenerHolder.ListenerKey: the listener (a) and its type name (b).
package com.google.android.gms.common.api.internal;

public final class j_2 {
    public final Object a;
    public final String b;

    public j_2(Object a, String b) {
        this.a = a;
        this.b = b;
    }
}
