// Stands in for FlutterFire's FlutterFirebasePluginRegistry: the registered plugins, told in turn.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.WeakHashMap;

public final class FlutterFirebasePluginRegistry {
    private static final Map<String, FlutterFirebasePlugin> plugins = new WeakHashMap<>();

    private FlutterFirebasePluginRegistry() {
    }

    public static void registerPlugin(String channelName, FlutterFirebasePlugin plugin) {
        plugins.put(channelName, plugin);
    }

    /** Tells every registered plugin that core restarted, waits for each, then completes the source. */
    public static void a(TaskCompletionSource<?> source) {
        try {
            for (FlutterFirebasePlugin plugin : plugins.values()) {
                Tasks.await(plugin.didReinitializeFirebaseCore());
            }
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
