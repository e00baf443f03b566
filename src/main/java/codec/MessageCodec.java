package codec;

/** A channel message codec (the messaging Codec under the name generated API code gives it). */
public interface MessageCodec extends messaging.Codec {
}
