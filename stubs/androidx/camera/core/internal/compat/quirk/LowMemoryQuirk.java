// Stand-in for CameraX's LowMemoryQuirk: marks a device whose capture I/O must run serially.
package androidx.camera.core.internal.compat.quirk;

public final class LowMemoryQuirk {
}
