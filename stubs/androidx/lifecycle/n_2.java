// Stands in for AndroidX Lifecycle.Event: the events the process owner dispatches.
package androidx.lifecycle;

public enum n_2 {
    ON_PAUSE,
    ON_STOP
}
