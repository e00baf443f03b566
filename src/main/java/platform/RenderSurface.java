package platform;

import android.view.View;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.embedding.engine.renderer.m_2;

/** A surface view with the renderer it is attached to and the listener it registers there. */
public final class RenderSurface {
    public final View view;
    public final FlutterUiDisplayListener listener;
    public m_2 renderer;

    public RenderSurface(View view, FlutterUiDisplayListener listener) {
        this.view = view;
        this.listener = listener;
    }
}
