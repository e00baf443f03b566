package dispatch;

/** A signal that is handled for the holder it was sent to. */
public interface Signal {
    void handle(signals.SignalHolder holder);
}
