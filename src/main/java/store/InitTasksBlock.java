/*
 * Callable that reads the store file's text, runs it through each init task in order, writes the
 * file only when the final text differs, and returns that text as a state.
 */
package store;

import app.camera.TaskDispatcher;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.function.UnaryOperator;

/** Under the store's lock: reads the state, passes it through each init task, writes it if changed. */
public final class InitTasksBlock implements Callable<StoreState> {
    public final PersistentStore owner;
    public final TaskDispatcher init;
    public final Object completion;

    public InitTasksBlock(PersistentStore owner, TaskDispatcher init, Object completion) {
        this.owner = owner;
        this.init = init;
        this.completion = completion;
    }

    @Override
    @SuppressWarnings("unchecked")
    public StoreState call() throws Exception {
        String initial = PersistentStore.readInitial(owner, true).value;
        String value = initial;
        // Each task is a UnaryOperator on the text, fed the previous task's output; a missing file
        // starts the chain at null.
        for (Object task : (List<Object>) init.getThird()) {
            value = ((UnaryOperator<String>) task).apply(value);
        }
        // Objects.equals handles null, so a missing file whose value stays null is not written.
        if (!Objects.equals(value, initial)) {
            owner.write(value);
        }
        return new StoreState(value);
    }
}
