package messaging;

import app.camera.TaskDispatcher;
import java.nio.ByteBuffer;

/** Kind 0: decodes a channel's reply with the channel's codec and hands it to the callback. */
public final class ReplyAdapter implements BinaryReply {
    public final int kind;
    public final TaskDispatcher channel;
    public final ReplyCallback callback;

    public ReplyAdapter(int kind, TaskDispatcher channel, ReplyCallback callback) {
        this.kind = kind;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void reply(ByteBuffer reply) {
        callback.reply(((Codec) channel.getThird()).decode(reply));
    }
}
