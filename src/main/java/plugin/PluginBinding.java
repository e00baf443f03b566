package plugin;

import io.flutter.embedding.engine.FlutterEngine;

/** A plugin's binding to the engine it is attached to. */
public final class PluginBinding {
    public final FlutterEngine engine;

    public PluginBinding(FlutterEngine engine) {
        this.engine = engine;
    }
}
