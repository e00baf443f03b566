package references;

import codec.MessageCodec;
import codec.StandardCodec;
import kotlin.Lazy;
import kotlin.LazyKt;
import messaging.Messenger;

/** The Dart-side instance manager's API: the messenger it is reached on and its codec. */
public final class InstanceManager {
    public static final Lazy<MessageCodec> codec = LazyKt.lazy(StandardCodec::new);

    public final Messenger messenger;

    public InstanceManager(Messenger messenger) {
        this.messenger = messenger;
    }
}
