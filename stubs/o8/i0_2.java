// Stand-in for kotlinx-coroutines' flow terminals: hands on to FlowKt.first, with and without a suspend predicate.
package o8;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class i0_2 {
    public static Object j(Flow flow, r7.c_2 cont) {
        return FlowKt.first(flow, (Continuation) cont);
    }

    public static Object i(Flow flow, kotlin.jvm.functions.Function2<Object, Object, Object> predicate, r7.c_2 cont) {
        return FlowKt.first(flow, (Function2) predicate, (Continuation) cont);
    }
}
