// Stand-in for CameraX's SmallDisplaySizeQuirk: marks a device that reports too small a display size.
package androidx.camera.camera2.compat.quirk;

public final class SmallDisplaySizeQuirk {
}
