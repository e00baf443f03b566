// Stand-in for the engine's per-key-event record: its keyboard manager (a), whether a responder handled it (b), answers still due (c), the event (d).
package com.google.android.gms.common.api.internal;

public class q_2 {
    public Object a;
    public boolean b;
    public int c;
    public Object d;
}
