// Stand-in for the Flutter embedding's FlutterRenderer: keeps the display listeners added to it.
package io.flutter.embedding.engine.renderer;

import java.util.LinkedHashSet;
import java.util.Set;

public class m_2 {
    public final Set<FlutterUiDisplayListener> listeners = new LinkedHashSet<>();

    public void a(FlutterUiDisplayListener listener) {
        listeners.add(listener);
    }

    public void g(FlutterUiDisplayListener listener) {
        listeners.remove(listener);
    }
}
