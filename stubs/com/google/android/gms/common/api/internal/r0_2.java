// Stand-in for Play services' Logger (c is the tag its lines are logged under), and for the factory that makes binding b of a camera component (kind 7) from app component a and camera component d.
package com.google.android.gms.common.api.internal;

public final class r0_2 {
    public final int kind;
    public final Object a;
    public final int b;
    public final String c;
    public final Object d;

    public r0_2(String c) {
        this(null, 0, 0, null, c);
    }

    public r0_2(Object a, int b, int kind, Object d) {
        this(a, b, kind, d, null);
    }

    private r0_2(Object a, int b, int kind, Object d, String c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
