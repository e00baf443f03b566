package platform;

import io.flutter.embedding.engine.renderer.m_2;

/** A view that Flutter renders into. */
public interface RenderTarget {
    void dispose();

    void notifyReady();

    void setTileProvider(m_2 renderer);
}
