package app.camera;

import app.channel.CallCodec;
import app.channel.CallHandler;
import app.channel.CallResult;
import app.engine.MessageBridge;
import capture.CaptureInput;
import inject.InstanceSource;
import java.util.ArrayDeque;

/**
 * One class in several roles, chosen by kind: 7 the state of a capture node (its input, readers and
 * the images they delivered); 8 a source that hands on what another source gives; 3 a method channel
 * (name and codec on a message bridge); 9 the tile provider of a map overlay, asking the Flutter side
 * through api for the tiles of overlayId.
 */
public final class CameraCaptureState implements InstanceSource {
    public final int kind;
    public CaptureInput input;
    public TrackedImageReader primaryReader;
    public TrackedImageReader secondaryReader;
    public final ArrayDeque<Image2> images = new ArrayDeque<>();
    public InstanceSource source;
    public MessageBridge bridge;
    public String name;
    public CallCodec codec;
    public maps.CallbackApi api;
    public String overlayId;

    public CameraCaptureState(int kind) {
        this.kind = kind;
    }

    public CameraCaptureState(InstanceSource source) {
        this.kind = 8;
        this.source = source;
    }

    public CameraCaptureState(MessageBridge bridge, String name, CallCodec codec, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.name = name;
        this.codec = codec;
    }

    public CameraCaptureState(maps.CallbackApi api, String overlayId) {
        this.kind = 9;
        this.api = api;
        this.overlayId = overlayId;
    }

    /**
     * Kind 3: method calls arriving on the channel go to the handler, and its answer goes back
     * encoded (not implemented as an empty reply); a call that fails to decode or a handler that
     * throws answers an "error" envelope. A null handler clears the channel.
     */
    public void setHandler(CallHandler handler) {
        bridge.setHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.handleMethodCall(codec.decodeMethodCall(message), new CallResult() {
                    @Override
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        reply.reply(codec.encodeErrorEnvelope(code, message, details));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }

    @Override
    public Object get() {
        return source.get();
    }
}
