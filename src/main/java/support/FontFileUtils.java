/*
 * Maps a file named by a content URI into memory read-only, returning null on any failure instead
 * of throwing.
 */
package support;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Maps a font file read-only into memory. */
public final class FontFileUtils {
    private FontFileUtils() {
    }

    /** The mapped file, or null when it cannot be opened. */
    public static MappedByteBuffer mmap(Context context, Uri uri) {
        // Closing the descriptor and stream when these blocks end leaves the returned buffer
        // usable, because a mapping does not depend on the channel that created it.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                // Maps the whole file, from offset 0 to its current size.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (Exception e) {
            return null;
        }
    }
}
