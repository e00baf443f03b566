// Stand-in for Play services' Logger: c is the tag its lines are logged under.
package com.google.android.gms.common.api.internal;

public final class r0_2 {
    public final String c;

    public r0_2(String c) {
        this.c = c;
    }
}
