package messaging;

import java.nio.ByteBuffer;

/** Takes an encoded message arriving on a channel, and the reply to answer it with. */
public interface BinaryHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
}
