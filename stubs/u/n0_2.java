// Stand-in for an outside owner of a flow k0 that it collects.
package u;

public final class n0_2 {
    public final h3.f_2 k0;

    public n0_2(h3.f_2 k0) {
        this.k0 = k0;
    }
}
