package app.engine;

import java.nio.ByteBuffer;
import java.util.HashMap;

import messaging.BinaryHandler;
import messaging.BinaryReply;
import messaging.Messenger;
import queues.TaskQueue;

/**
 * The app's side of the engine's message channels: holds a handler per channel and hands each
 * message sent on a channel to its handler; with none, the reply is empty.
 */
public class MessageBridge implements Messenger {
    private final HashMap<String, BinaryHandler> handlers = new HashMap<>();

    @Override
    public synchronized void setHandler(String channel, BinaryHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void setHandlerOnQueue(String channel, BinaryHandler handler, TaskQueue queue) {
        setHandler(channel, handler);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        BinaryReply answer = reply != null ? reply : ignored -> { };
        if (handler == null) {
            answer.reply(null);
            return;
        }
        handler.onMessage(message, answer);
    }
}
