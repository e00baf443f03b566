// Stand-in for an outside idle-timeout state: a counts users, b says the callback e fired, c is the lock, f the pending timeout.
package g0;

public final class l1_2 {
    public int a;
    public boolean b;
    public final Object c = new Object();
    public final kotlin.jvm.functions.Function0<?> e;
    public Object f;

    public l1_2(kotlin.jvm.functions.Function0<?> e) {
        this.e = e;
    }
}
