/*
 * Keeps observers in a set under this object's lock.
 */
package app.camera;

import java.util.LinkedHashSet;
import java.util.Set;

/** Holds the observers of a {@link StateSource}. */
public final class StateObservable {
    /**
     * Observers stay in insertion order, and adding the same observer twice keeps a single entry.
     */
    public final Set<Object> observers = new LinkedHashSet<>();

    public synchronized void addObserver(Object observer) {
        observers.add(observer);
    }

    public synchronized void removeObserver(Object observer) {
        observers.remove(observer);
    }
}
