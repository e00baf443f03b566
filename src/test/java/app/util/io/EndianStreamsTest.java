/*
 * Exercises the byte-order-aware output stream and the stream-backed media data source. The first
 * test writes values through EndianDataOutputStream into an in-memory buffer and compares the
 * exact bytes for each order. It also covers a null order, which produces no bytes, and unsigned
 * writes one past their range, which throw IllegalArgumentException. The second test reads windows
 * from a ten-byte stream through SeekableStream to check forward seeking, clamping at the end and
 * the -1 results.
 */
package app.util.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndianStreamsTest {
    /**
     * Runs one write action against a fresh stream over a new buffer and returns everything it
     * emitted, so each assertion sees only its own bytes.
     */
    private static byte[] written(ByteOrder order, IoAction action) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        action.run(new EndianDataOutputStream(bytes, order));
        return bytes.toByteArray();
    }

    private interface IoAction {
        void run(EndianDataOutputStream out) throws IOException;
    }

    /**
     * Builds a byte array from int literals, keeping only the low eight bits of each so values
     * such as 0xFE and 0xFF fit into a signed byte.
     */
    private static byte[] b(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void writesInBothOrdersAndRefusesTooLargeUnsignedValues() throws IOException {
        assertArrayEquals(b(0x78, 0x56, 0x34, 0x12), written(ByteOrder.LITTLE_ENDIAN, o -> o.writeInt(0x12345678)));
        assertArrayEquals(b(0x12, 0x34, 0x56, 0x78), written(ByteOrder.BIG_ENDIAN, o -> o.writeInt(0x12345678)));
        // A short of -2 is 0xFFFE, and little-endian order puts its low byte 0xFE first.
        assertArrayEquals(b(0xFE, 0xFF), written(ByteOrder.LITTLE_ENDIAN, o -> o.writeShort((short) -2)));
        assertArrayEquals(b(0x12, 0x34), written(ByteOrder.BIG_ENDIAN, o -> o.writeShort((short) 0x1234)));
        assertArrayEquals(b(0xFF, 0xFF, 0xFF, 0xFF), written(ByteOrder.BIG_ENDIAN, o -> o.writeUnsignedInt(4294967295L)));
        assertArrayEquals(b(0xFF, 0x00), written(ByteOrder.LITTLE_ENDIAN, o -> o.writeUnsignedShort(255)));
        // With a null order, writeInt is expected to emit nothing at all.
        assertArrayEquals(b(), written(null, o -> o.writeInt(1)));
        // 4294967296 is 2^32, one more than the largest unsigned int, and 65536 is one more than
        // the largest unsigned short.
        assertThrows(IllegalArgumentException.class,
                () -> written(ByteOrder.BIG_ENDIAN, o -> o.writeUnsignedInt(4294967296L)));
        assertThrows(IllegalArgumentException.class,
                () -> written(ByteOrder.BIG_ENDIAN, o -> o.writeUnsignedShort(65536)));
    }

    @Test
    public void readAtSeeksForwardAndClamps() {
        byte[] data = b(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        StreamMediaDataSource source = new StreamMediaDataSource(new SeekableStream(new ByteArrayInputStream(data)));
        byte[] buffer = new byte[4];
        assertEquals(3, source.readAt(2, buffer, 0, 3));
        assertArrayEquals(b(2, 3, 4, 0), buffer);
        // Offset 8 asks for four bytes but only 8 and 9 remain, so two bytes land in buffer
        // positions 1 and 2, while positions 0 and 3 keep their earlier contents.
        assertEquals(2, source.readAt(8, buffer, 1, 4));
        assertArrayEquals(b(2, 8, 9, 0), buffer);
        assertEquals(0, source.readAt(10, buffer, 0, 0));
        // A negative offset and a read at the end with a nonzero size both give -1, and after the
        // failed read the source's position is expected to be -1.
        assertEquals(-1, source.readAt(-1, buffer, 0, 1));
        assertEquals(-1, source.readAt(10, buffer, 0, 1));
        assertEquals(-1L, source.position);
    }
}
