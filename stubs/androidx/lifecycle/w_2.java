// Stands in for AndroidX LifecycleRegistry: e(event) is handleLifecycleEvent.
package androidx.lifecycle;

public interface w_2 {
    void e(n_2 event);
}
