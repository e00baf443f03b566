/*
 * Converts method calls and their answers between UTF-8 JSON text and byte buffers.
 * decodeMethodCall reads an object holding "method" and "args". The two encoders wrap a result, or
 * an error's code, message and details, in a JSON array and pass its UTF-8 bytes to
 * StandardCodec.direct.
 */
package app.channel;

import com.google.android.gms.internal.firebase_auth_api.eb;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import codec.StandardCodec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Method calls as UTF-8 JSON: {"method": ..., "args": ...}; answers as [result] or [code, message, details]. */
public final class JsonCallCodec implements CallCodec {
    public static final JsonCallCodec INSTANCE = new JsonCallCodec();

    @Override
    public eb decodeMethodCall(ByteBuffer call) {
        // Copies every remaining byte, which leaves the caller's buffer with its position at its
        // limit.
        byte[] bytes = new byte[call.remaining()];
        call.get(bytes);
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            // opt returns JSONObject.NULL for an explicit JSON null, and this becomes Java null,
            // so {"method":"x","args":null} and a call with no "args" both decode with null
            // arguments.
            Object args = json.opt("args");
            return new eb(json.getString("method"), args == JSONObject.NULL ? null : args);
        } catch (JSONException e) {
            // Malformed JSON or a missing "method" key both come out as IllegalArgumentException.
            throw new IllegalArgumentException("Invalid method call", e);
        }
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    private static ByteBuffer encode(JSONArray json) {
        return StandardCodec.direct(json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
