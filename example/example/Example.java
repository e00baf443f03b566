/*
 * Writes an int and an unsigned short little-endian and prints their bytes as hex. It then reads
 * five bytes at offset 7 through a media data source over an in-memory stream. Last, it prints a
 * library version, a camera identifier with its internal id, and the priority option of the
 * default capture config.
 */
package example;

import app.camera.CameraIdentifier;
import app.camera.CaptureDefaults;
import app.util.io.EndianDataOutputStream;
import app.util.io.SeekableStream;
import app.util.io.StreamMediaDataSource;
import app.versioning.LibraryVersion;

import impl.CaptureOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

/** Calls a few of the library's jobs the way the app does and prints what they return. */
public final class Example {
    public static void main(String[] args) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        EndianDataOutputStream out = new EndianDataOutputStream(bytes, ByteOrder.LITTLE_ENDIAN);
        // In little-endian order 0x12345678 comes out as 78 56 34 12.
        out.writeInt(0x12345678);
        // 65535 is the largest unsigned short, so it gives FF FF.
        out.writeUnsignedShort(65535);
        System.out.println("little-endian bytes: " + hex(bytes.toByteArray()));

        StreamMediaDataSource source = new StreamMediaDataSource(
                new SeekableStream(new ByteArrayInputStream("hello, media".getBytes("UTF-8"))));
        byte[] buffer = new byte[5];
        // "hello, media" is 12 bytes, and offset 7 is the 'm', so all five bytes of "media" are
        // there to read.
        int read = source.readAt(7, buffer, 0, 5);
        // The text is built from read, not from the buffer length, so a short read prints only the
        // bytes that arrived.
        System.out.println("readAt(7) gave " + read + " bytes: " + new String(buffer, 0, read, "UTF-8"));

        System.out.println(new LibraryVersion("fire-auth", "23.0.0"));
        CameraIdentifier camera = new CameraIdentifier(new ArrayList<>(Arrays.asList("0")), null);
        System.out.println(camera + " internal id " + camera.getInternalId());
        // Null is passed as the fallback when the config has no priority option.
        System.out.println("capture priority: "
                + CaptureDefaults.defaultConfig.retrieveOption(CaptureOptions.OPTION_PRIORITY, null));
    }

    private static String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            // For a negative byte, %02X prints the unsigned value, so -1 gives FF; each pair is
            // followed by a space.
            text.append(String.format("%02X ", b));
        }
        // trim drops the space after the last pair.
        return text.toString().trim();
    }
}
