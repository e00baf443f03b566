package backnav;

/** A back callback registered with a priority; coordinator is the owner that handles the gesture. */
public class PriorityBackCallback extends BackCallback {
    public final Object coordinator;

    public PriorityBackCallback(Object coordinator) {
        super(null);
        handler = this;
        this.coordinator = coordinator;
    }
}
