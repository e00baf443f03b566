// Stands in for Play services' ListenerHolder: the listener (b) and its key (c).
package com.google.android.gms.common.api.internal;

public final class l_2 {
    public Object b;
    public j_2 c;

    public l_2(Object b, j_2 c) {
        this.b = b;
        this.c = c;
    }
}
