// Stand-in for an outside suspend lambda with one class for several bodies: 11 joins a backend's camera job, 14 joins fb's job.
package l;

import kotlin.coroutines.Continuation;

/**
 * On first entry, joins the job picked by kind (11 takes the backend's camera job, any other kind
 * fb's job) and suspends if the join does.
 */
public final class h0_2 extends t7.h_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    private final Object captured;
    private final int kind;
    private int label;

    public h0_2(Object captured, r7.c_2 completion, int kind) {
        super(2, completion);
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public r7.c_2 create(Object value, r7.c_2 completion) {
        return new h0_2(captured, completion, kind);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        return ((h0_2) create(scope, r7.c_2.of((Continuation<Object>) completion))).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        t4.qb.b(result);
        if (label == 0) {
            label = 1;
            l8.s1_2 job = kind == 11 ? ((u.y_2) captured).b.e
                    : ((com.google.android.gms.internal.firebase_auth_api.fb) captured).j;
            if (job.h(this) == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        return kotlin.Unit.INSTANCE;
    }
}
