package common;

/** The handler told when a deferred provider is set; fail() reports misuse. */
public class ProviderState {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
