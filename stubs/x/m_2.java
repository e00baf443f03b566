// Stand-in for an outside owner of two optional closeables a and b (h closes one).
package x;

public final class m_2 {
    public final Closer a;
    public final Closer b;

    public m_2(Closer a, Closer b) {
        this.a = a;
        this.b = b;
    }

    public interface Closer {
        void h();
    }
}
