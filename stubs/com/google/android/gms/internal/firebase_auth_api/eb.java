// Stand-in for several small Firebase/Flutter classes by kind: 0 a reply handed to a consumer, 5 a channel's incoming-message handler, 6 the reply to one message (b), 12 a response callback, 1 a method call (method name b, arguments a).
package com.google.android.gms.internal.firebase_auth_api;

import android.util.Log;
import app.camera.TaskDispatcher;
import com.google.android.gms.common.api.Status;
import java.nio.ByteBuffer;
import java.util.function.Consumer;
import messaging.BinaryHandler;
import messaging.BinaryReply;
import messaging.Codec;
import messaging.MessageHandler;
import shared.StatusCodes;

public final class eb implements BinaryHandler, m0_2 {
    public final int kind;
    public final Object a;
    public final Object b;

    public eb(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    public eb(String method, Object arguments) {
        this(1, arguments, method);
    }

    private Codec codec() {
        return (Codec) ((TaskDispatcher) a).getThird();
    }

    /** Kind 5: decodes the message with the channel's codec and hands it on with a reply; a handler failure replies null. */
    @Override
    public void onMessage(ByteBuffer message, BinaryReply reply) {
        try {
            ((MessageHandler) b).onMessage(codec().decode(message), new eb(6, a, reply));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + ((TaskDispatcher) a).getSecond(), "Failed to handle message", e);
            reply.reply(null);
        }
    }

    /** Kind 6: encodes the answer with the channel's codec and sends it back; kind 0 hands it to the consumer. */
    @SuppressWarnings("unchecked")
    public void b(Object reply) {
        if (kind == 0) {
            ((Consumer<Object>) b).accept(reply);
            return;
        }
        ((BinaryReply) b).reply(codec().encode(reply));
    }

    @Override
    public void g(f0_2 response) {
        ((w_2) b).b(response);
    }

    @Override
    public void zza_2(String message) {
        Status status = StatusCodes.toStatus(message);
        ((w_2) b).a(status);
    }
}
