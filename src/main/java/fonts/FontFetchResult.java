package fonts;

import android.net.Uri;

/** One font file answered by a font provider: its uri and result code (0 is OK). */
public final class FontFetchResult {
    public final Uri uri;
    public final int resultCode;

    public FontFetchResult(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
