package cameracore;

import java.util.concurrent.CopyOnWriteArrayList;

/** A state that observers watch. */
public final class ObservableState {
    public final CopyOnWriteArrayList<ObserverEntry> observers = new CopyOnWriteArrayList<>();
}
