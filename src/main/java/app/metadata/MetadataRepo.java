package app.metadata;

import android.view.KeyEvent;
import android.view.View;

/**
 * Holds the delegate a component works through: a map view's binder proxy (a ProxyStream), or the
 * View that key events no responder handled go back to.
 */
public class MetadataRepo {
    public Object delegate;

    public MetadataRepo(Object delegate) {
        this.delegate = delegate;
    }

    public void dispatchKeyEvent(KeyEvent event) {
        ((View) delegate).dispatchKeyEvent(event);
    }
}
