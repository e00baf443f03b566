package fragments;

import android.util.Log;
import app.camera.TaskDispatcher;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** A fragment manager: its fragment store (kind 27) with its retained fragments, the operations waiting to run and the permission requests waiting for results. */
public final class FragmentCoordinator {
    public final RetainedFragments retainedFragments = new RetainedFragments();
    public final TaskDispatcher store = new TaskDispatcher(27);
    public final List<Runnable> pending = new ArrayList<>();
    public final ArrayDeque<PendingRequest> pendingRequests = new ArrayDeque<>();
    public boolean backStarted;

    public FragmentCoordinator() {
        store.setFourth(retainedFragments);
    }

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
