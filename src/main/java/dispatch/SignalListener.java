package dispatch;

/** Posted to a holder's dispatcher; hands the signal over on that thread. */
public final class SignalListener implements Runnable {
    public final Signal signal;
    public final signals.SignalHolder holder;

    public SignalListener(Signal signal, signals.SignalHolder holder) {
        this.signal = signal;
        this.holder = holder;
    }

    @Override
    public void run() {
        signal.handle(holder);
    }
}
