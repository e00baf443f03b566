/*
 * Writes integers and shorts in a byte order that can be changed at any time. Writes go through a
 * DataOutputStream that wraps the same underlying stream as the filter. The unsigned variants
 * check the upper bound, then reuse the signed writers on the cast value.
 */
package app.util.io;

import app.camera.Checks;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianDataOutputStream extends FilterOutputStream {

    public final DataOutputStream dataOut;
    /**
     * This field is not final, so the order can be switched between writes.
     */
    public ByteOrder byteOrder;

    public EndianDataOutputStream(OutputStream outputStream, ByteOrder byteOrder) {
        super(outputStream);
        this.dataOut = new DataOutputStream(outputStream);
        this.byteOrder = byteOrder;
    }

    public final void writeByte(int i) throws IOException {
        this.dataOut.write(i);
    }

    public final void writeInt(int i) throws IOException {
        ByteOrder byteOrder = this.byteOrder;
        ByteOrder littleEndian = ByteOrder.LITTLE_ENDIAN;
        DataOutputStream dataOutputStream = this.dataOut;
        // For example, writeInt(0x12345678) emits 78 56 34 12 in little-endian and 12 34 56 78 in
        // big-endian order.
        if (byteOrder == littleEndian) {
            dataOutputStream.write(i & 255);
            dataOutputStream.write((i >>> 8) & 255);
            dataOutputStream.write((i >>> 16) & 255);
            dataOutputStream.write((i >>> 24) & 255);
            return;
        }
        // If byteOrder is neither constant, for example null, nothing is written.
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            dataOutputStream.write((i >>> 24) & 255);
            dataOutputStream.write((i >>> 16) & 255);
            dataOutputStream.write((i >>> 8) & 255);
            dataOutputStream.write(i & 255);
        }
    }

    public final void writeShort(short s) throws IOException {
        ByteOrder byteOrder = this.byteOrder;
        ByteOrder littleEndian = ByteOrder.LITTLE_ENDIAN;
        DataOutputStream dataOutputStream = this.dataOut;
        if (byteOrder == littleEndian) {
            dataOutputStream.write(s & 255);
            // The short is promoted to int with its sign, but the mask keeps only the wanted byte.
            // For (short) 0xFFFE, s >>> 8 gives 0x00FFFFFF, and masking with 255 leaves 0xFF.
            dataOutputStream.write((s >>> 8) & 255);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            dataOutputStream.write((s >>> 8) & 255);
            dataOutputStream.write(s & 255);
        }
    }

    public final void writeUnsignedInt(long value) throws IOException {
        if (value <= 4294967295L) {
            // The cast keeps the low 32 bits, so 4294967295 becomes int -1 and is written as FF FF
            // FF FF.
            writeInt((int) value);
        } else {
            Checks.fail("val is larger than the maximum value of a 32-bit unsigned integer");
        }
    }

    public final void writeUnsignedShort(int i) throws IOException {
        if (i <= 65535) {
            writeShort((short) i);
        } else {
            Checks.fail("val is larger than the maximum value of a 16-bit unsigned integer");
        }
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        // Passing whole arrays straight to dataOut avoids FilterOutputStream's default, which
        // writes one byte at a time.
        this.dataOut.write(buffer);
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        this.dataOut.write(buffer, offset, length);
    }
}
