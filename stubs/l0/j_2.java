// Stand-in for CameraX's ListFuture: completes with every input's value in order; unless all must succeed, a failed input gives null.
package l0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Fills one slot per input future in order; the last input to finish completes the list, and with
 * allMustSucceed any failure fails it.
 */
public final class j_2 extends CompletableFuture<List<Object>> {
    private final Object[] values;
    private int remaining;

    public j_2(List<?> futures, boolean allMustSucceed, Executor executor) {
        values = new Object[futures.size()];
        remaining = values.length;
        if (remaining == 0) complete(new ArrayList<>());
        for (int i = 0; i < values.length; i++) {
            int index = i;
            ((CompletableFuture<?>) futures.get(i)).whenCompleteAsync((value, failure) -> {
                if (failure != null && allMustSucceed) {
                    completeExceptionally(failure);
                    return;
                }
                synchronized (values) {
                    values[index] = failure == null ? value : null;
                    if (--remaining > 0) return;
                }
                complete(new ArrayList<>(Arrays.asList(values)));
            }, executor);
        }
    }
}
