// Stand-in for kotlinx-coroutines' ScopeCoroutine: a scope whose block's end resumes the caller's continuation.
package l8;

import kotlin.coroutines.CoroutineContext;

/**
 * A scope continuation that hands the block's outcome straight to the caller.
 */
public final class a2_2 implements r7.c_2, kotlinx.coroutines.CoroutineScope {
    private final r7.c_2 caller;
    private final CoroutineContext context;

    public a2_2(r7.c_2 caller, CoroutineContext context) {
        this.caller = caller;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        caller.resumeWith(result);
    }
}
