// Stands in for the Flutter platform-view helper that a posted task switches with e(boolean).
package io.flutter.plugin.platform;

public interface r_2 {
    void e(boolean enabled);
}
