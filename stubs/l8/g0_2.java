// Stand-in for kotlinx-coroutines' builders: delay, cancel, async and joinAll, handed on to kotlinx-coroutines.
package l8;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class g0_2 {
    public static Object g(long millis, r7.c_2 cont) {
        return DelayKt.delay(millis, (Continuation) cont);
    }

    public static void e(k0_2 job) {
        job.d.cancel((java.util.concurrent.CancellationException) null);
    }

    /** async on the scope; a null context or start takes the default (the defaults mask says which). */
    public static k0_2 d(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, CoroutineStart start, kotlin.jvm.functions.Function2<Object, Object, Object> block, int defaults) {
        return new k0_2(BuildersKt.async(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, (Function2) block));
    }

    public static Object p(List<?> jobs, r7.c_2 cont) {
        List<Job> all = new ArrayList<>();
        for (Object job : jobs) all.add(((k0_2) job).d);
        return AwaitKt.joinAll(all, (Continuation) cont);
    }
}
