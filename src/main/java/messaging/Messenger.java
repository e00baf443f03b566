package messaging;

import java.nio.ByteBuffer;
import queues.TaskQueue;

/** Sends encoded messages on named channels and holds each channel's handler. */
public interface Messenger {
    void send(String channel, ByteBuffer message, BinaryReply reply);

    void setHandler(String channel, BinaryHandler handler);

    void setHandlerOnQueue(String channel, BinaryHandler handler, TaskQueue queue);
}
