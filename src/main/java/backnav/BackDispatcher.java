package backnav;

import holders.StateHolder;
import java.util.ArrayList;
import java.util.List;

/** Holds the registered back callbacks and the state of the gesture in progress (0: idle). */
public final class BackDispatcher {
    private final List<Object[]> entries = new ArrayList<>();
    public int state;
    public BackCallback activeCallback;
    public BackCallback activeHandle;
    public final StateHolder events = new StateHolder(0);

    public void register(Object owner, BackCallback callback, int priority) {
        entries.add(new Object[]{owner, callback, priority});
    }

    /** The latest callback registered with this priority, or with any priority for -1. */
    public BackCallback findCallback(int priority) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            Object[] entry = entries.get(i);
            if (priority == -1 || (int) entry[2] == priority) {
                return (BackCallback) entry[1];
            }
        }
        return null;
    }
}
