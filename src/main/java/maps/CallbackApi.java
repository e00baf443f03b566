package maps;

/** The map callbacks of the Flutter side, sent through messenger on channels ending in channelSuffix when set. */
public final class CallbackApi {
    public final messaging.Messenger messenger;
    public final String channelSuffix;

    public CallbackApi(messaging.Messenger messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }
}
