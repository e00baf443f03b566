// Stand-in for kotlinx-coroutines' CompletableDeferred: a job that ends when complete is called.
package l8;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class u_2 extends k0_2 {
    public u_2() {
        super(CompletableDeferredKt.CompletableDeferred(null));
    }

    public boolean complete(Object value) {
        return ((CompletableDeferred<Object>) d).complete(value);
    }
}
