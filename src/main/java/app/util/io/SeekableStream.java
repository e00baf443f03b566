package app.util.io;

import java.io.IOException;
import java.io.InputStream;

/** An input stream that remembers its position and can seek to an absolute offset. */
public class SeekableStream {
    public final InputStream input;
    public long position;

    public SeekableStream(InputStream input) {
        this.input = input;
        if (input.markSupported()) {
            input.mark(Integer.MAX_VALUE);
        }
    }

    /** Moves to offset: forward by skipping, backward by returning to the mark when there is one. */
    public void seek(long offset) throws IOException {
        if (offset < position) {
            if (!input.markSupported()) {
                throw new IOException("Cannot seek backward to " + offset);
            }
            input.reset();
            position = 0;
        }
        while (position < offset) {
            long skipped = input.skip(offset - position);
            if (skipped <= 0) {
                throw new IOException("Cannot seek to " + offset);
            }
            position += skipped;
        }
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = input.read(buffer, offset, length);
        if (read > 0) {
            position += read;
        }
        return read;
    }
}
