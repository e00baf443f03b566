package backnav;

/** A callback told of back gestures; handler is the callback that acts on them. */
public class BackCallback {
    public PriorityBackCallback handler;

    public BackCallback(PriorityBackCallback handler) {
        this.handler = handler;
    }
}
