package fragments;

/** The operation that marks a predictive back gesture as started on its coordinator. */
public final class BackStartAction implements Runnable {
    public final FragmentCoordinator coordinator;

    public BackStartAction(FragmentCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void run() {
        coordinator.backStarted = true;
    }
}
