// Stand-in for camera-pipe's camera-state predicates: 2 is "closed", 4 is "no longer unopened".
package o1;

public final class o_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    private final int kind;

    public o_2(int arity, r7.c_2 completion, int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state, Object completion) {
        return kind == 2 ? state instanceof u.l1_2 : !(state instanceof u.t1_2);
    }
}
