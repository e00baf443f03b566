/*
 * Adapts a SeekableStream to MediaDataSource for random-access reads. The position field tracks
 * where the stream currently is, so a read at that offset needs no seek. Reading never goes past
 * what the stream reports as available. Any failure resets the position to unknown.
 */
package app.util.io;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class StreamMediaDataSource extends MediaDataSource {

    /**
     * The value -1 marks the position as unknown. Any non-negative offset then causes a seek on
     * the next call.
     */
    public long position;
    public final SeekableStream stream;

    public StreamMediaDataSource(SeekableStream seekableStream) {
        this.stream = seekableStream;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        // Returning -1 tells MediaDataSource that the size is unknown.
        return -1L;
    }

    @Override
    public final int readAt(long offset, byte[] buffer, int bufferOffset, int size) {
        SeekableStream seekableStream = this.stream;
        InputStream in = seekableStream.input;
        if (size == 0) {
            // A zero-length request returns 0 before any offset check, even for a negative offset.
            return 0;
        }
        try {
            if (offset < 0) {
                return -1;
            }
            long current = this.position;
            if (current != offset) {
                // Seeking beyond the data still available is treated as end of stream.
                if (current < 0 || offset < current + in.available()) {
                    seekableStream.seek(offset);
                    this.position = offset;
                } else {
                    return -1;
                }
            }
            if (size > in.available()) {
                // For example, with position and offset both at 100, size 64 and 40 bytes
                // available, size drops to 40. A full read then moves the position to 140.
                size = in.available();
            }
            int read = seekableStream.read(buffer, bufferOffset, size);
            if (read >= 0) {
                this.position += read;
                return read;
            }
        } catch (IOException e) {
        }
        // A negative read or an IOException ends up here. The position becomes unknown and -1 is
        // returned.
        this.position = -1L;
        return -1;
    }
}
