package app.channel;

import com.google.android.gms.internal.firebase_auth_api.eb;

import java.nio.ByteBuffer;

/** Decodes method calls and encodes their answers for a method channel. */
public interface CallCodec {
    eb decodeMethodCall(ByteBuffer call);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);
}
