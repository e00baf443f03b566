package fragments;

import android.util.Log;
import app.camera.TaskDispatcher;
import java.util.ArrayList;
import java.util.List;

/** A fragment manager: its fragment store (kind 27) and the operations waiting to run. */
public final class FragmentCoordinator {
    public final TaskDispatcher store = new TaskDispatcher(27);
    public final List<Runnable> pending = new ArrayList<>();
    public boolean backStarted;

    public static boolean isLoggable(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public void enqueue(Runnable action, boolean allowStateLoss) {
        pending.add(action);
    }

    /** Runs the queued operations in order, including any they queue. */
    public void executePending() {
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }
}
