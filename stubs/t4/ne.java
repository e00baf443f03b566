// Stand-in for kotlinx-coroutines-guava's await: suspends until the future completes and resumes with its value or failure.
package t4;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import kotlin.ResultKt;

public final class ne {
    public static Object a(CompletableFuture<?> future, r7.c_2 cont) {
        if (future.isDone()) return future.join();
        future.whenComplete((value, failure) -> {
            Throwable cause = failure instanceof CompletionException ? failure.getCause() : failure;
            cont.resumeWith(cause != null ? ResultKt.createFailure(cause) : value);
        });
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
