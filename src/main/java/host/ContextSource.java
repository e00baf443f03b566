package host;

import android.content.Context;

/** A module source that carries the app's context. */
public final class ContextSource {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }
}
