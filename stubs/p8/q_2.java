// Stand-in for kotlinx-coroutines' NopCollector: collects a flow and drops each value.
package p8;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class q_2 implements FlowCollector<Object> {
    public static final q_2 a = new q_2();

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> cont) {
        return kotlin.Unit.INSTANCE;
    }
}
