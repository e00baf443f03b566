/*
 * Converts method calls and their answers with the standard binary codec. A call is two values
 * read in order, the method name and then the arguments. Each answer starts with one envelope
 * byte: 0 is followed by the result, and 1 is followed by the code, message and details.
 */
package app.channel;

import com.google.android.gms.internal.firebase_auth_api.eb;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import codec.StandardCodec;

/** Method calls in the standard binary codec: a call is the method name then the arguments. */
public final class StandardCallCodec implements CallCodec {
    public static final StandardCallCodec INSTANCE = new StandardCallCodec();
    private final StandardCodec codec = new StandardCodec();

    @Override
    public eb decodeMethodCall(ByteBuffer call) {
        // Sets little-endian order on the caller's buffer before reading, and the buffer keeps
        // that order afterwards.
        call.order(ByteOrder.LITTLE_ENDIAN);
        Object method = codec.readValue(call);
        Object arguments = codec.readValue(call);
        // The call counts as corrupt if the first value is not a String or if any bytes are left
        // after the arguments.
        if (!(method instanceof String) || call.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new eb((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Envelope byte 0 marks a success answer.
        out.write(0);
        codec.writeValue(out, result);
        return StandardCodec.direct(out.toByteArray());
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Envelope byte 1 marks an error, and its three values follow in this order.
        out.write(1);
        codec.writeValue(out, code);
        codec.writeValue(out, message);
        codec.writeValue(out, details);
        return StandardCodec.direct(out.toByteArray());
    }
}
