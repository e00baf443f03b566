/*
 * Builds a Typeface from the first fetched font whose result code is 0, opening its URI read-only
 * through the content resolver.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import fonts.FontFetchResult;

/** Builds a Typeface from the first fetched font whose result is OK. */
public final class TypefaceCompatProvider {
    public static final TypefaceCompatProvider factory = new TypefaceCompatProvider();

    public Typeface createFromFontInfo(Context context, FontFetchResult[] fonts) {
        for (FontFetchResult font : fonts) {
            if (font.resultCode != 0) {
                continue;
            }
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                // Returns in every case, so a null descriptor or a failure while opening or
                // building ends the search with null instead of trying later fonts.
                return pfd == null ? null : new Typeface.Builder(pfd.getFileDescriptor()).build();
            } catch (Exception e) {
                return null;
            }
        }
        // Reached when the array is empty or every result code is non-zero.
        return null;
    }
}
