// Stand-in for an outside flow collector of an owner (kind 3); the device-side handling of each value is not here, so it takes them and goes on.
package o1;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class u_2 implements FlowCollector<Object> {
    public u_2(u.n0_2 owner, int kind) {
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> cont) {
        return kotlin.Unit.INSTANCE;
    }
}
