package backnav;

/** A recorded back-start event. */
public final class BackEventHolder {
    public final BackEvent event;

    public BackEventHolder(BackEvent event) {
        this.event = event;
    }
}
