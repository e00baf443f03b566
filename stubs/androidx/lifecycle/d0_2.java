// Stand-in for AndroidX Lifecycle's shortened observer interface: an observer of a lifecycle.
package androidx.lifecycle;

public interface d0_2 {
}
