// Stand-in for kotlinx-coroutines' Deferred: hands on to a kotlinx Deferred.
package l8;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;

public class k0_2 implements s1_2 {
    public final Deferred<Object> d;

    public k0_2(Deferred<Object> d) {
        this.d = d;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object h(r7.c_2 cont) {
        return d.join((Continuation) cont);
    }
}
