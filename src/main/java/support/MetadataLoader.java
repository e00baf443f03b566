/*
 * Finds the emoji data block through a font file's table directory and returns it as a separate
 * buffer, or throws IOException when no table holds it.
 */
package support;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Reads the emoji metadata ("Emji" entry of the font's "meta" table) out of a font file. */
public final class MetadataLoader {
    private static final int META = 0x6d657461;
    private static final int EMJI = 0x456d6a69;

    private MetadataLoader() {
    }

    public static ByteBuffer read(ByteBuffer font) throws IOException {
        // The duplicate leaves the caller's position and limit untouched, and the font's fields
        // are read big-endian.
        ByteBuffer buf = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        buf.position(4);
        // The table count is an unsigned 16-bit value at offset 4; 16-byte records start at 12, so
        // record 2 is at 44, with its table offset at 52.
        int numTables = buf.getShort() & 0xffff;
        for (int i = 0; i < numTables; i++) {
            int record = 12 + 16 * i;
            if (buf.getInt(record) != META) {
                continue;
            }
            int table = buf.getInt(record + 8);
            int dataMaps = buf.getInt(table + 12);
            for (int j = 0; j < dataMaps; j++) {
                // Data maps of 12 bytes follow offset 16 of the table, each holding a tag, an
                // offset from the table start, and a length.
                int map = table + 16 + 12 * j;
                if (buf.getInt(map) == EMJI) {
                    buf.position(table + buf.getInt(map + 4));
                    buf.limit(buf.position() + buf.getInt(map + 8));
                    // The slice covers only the matched block and starts at index 0.
                    return buf.slice();
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
