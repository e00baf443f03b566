package pipe;

import java.util.ArrayList;
import java.util.List;

/** Tells which cameras are present; current, count and pending are guarded by lock. */
public final class PresenceSource {
    public volatile boolean active;
    public final Object lock = new Object();
    public Object current;
    public int count;
    public final List<Object> pending = new ArrayList<>();
}
