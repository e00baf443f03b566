// Stands in for AndroidX ProcessLifecycleOwner: started (a) and resumed (b) counts, paused (c) and stopped (d) flags, registry (f).
package androidx.lifecycle;

public final class h0_2 {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final w_2 f;

    public h0_2(w_2 f) {
        this.f = f;
    }
}
