package fragments;

/** A permission request waiting for its result: the fragment that made it, by its who. */
public final class PendingRequest {
    public final String who;

    public PendingRequest(String who) {
        this.who = who;
    }
}
