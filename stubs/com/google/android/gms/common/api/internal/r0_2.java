// Stands in for the Play services factory that makes binding b of a camera component (kind 7) from app component a and camera component d.
package com.google.android.gms.common.api.internal;

public final class r0_2 {
    public final int kind;
    public final Object a;
    public final int b;
    public Object c;
    public final Object d;

    public r0_2(Object a, int b, int kind, Object d) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.d = d;
    }
}
