/*
 * Wraps one observer object so that a state's observer list can hold it.
 */
package cameracore;

/** One registered observer. */
public final class ObserverEntry {
    public final Object observer;

    public ObserverEntry(Object observer) {
        this.observer = observer;
    }
}
