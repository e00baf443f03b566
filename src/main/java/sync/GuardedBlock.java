package sync;

/** Work run inside the store's critical section. */
public interface GuardedBlock {
    Object loadTransportContexts();
}
