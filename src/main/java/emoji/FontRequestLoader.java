package emoji;

import android.content.Context;

import fonts.FontFetchResult;
import support.LoaderCallback;

/** Loads the emoji font of a font request; the fetch and the clean-up are the font provider's. */
public abstract class FontRequestLoader {
    public final Object lock = new Object();
    public final Context context;
    public LoaderCallback callback;

    protected FontRequestLoader(Context context) {
        this.context = context;
    }

    public abstract FontFetchResult fetchFonts() throws Exception;

    public abstract void cleanUp();
}
