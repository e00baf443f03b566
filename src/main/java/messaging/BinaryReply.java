package messaging;

import java.nio.ByteBuffer;

/** Takes the encoded reply to a message (null when there is none). */
public interface BinaryReply {
    void reply(ByteBuffer reply);
}
