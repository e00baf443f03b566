package authmodels;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Continues a resolver's work; kind 2 passes the second-factor sign-in on as its outcome. */
public final class ResolverContinuation implements Continuation<Object, Task<Object>> {
    public final ResolverEntry resolver;
    public final int kind;

    public ResolverContinuation(ResolverEntry resolver, int kind) {
        this.resolver = resolver;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        return task;
    }
}
