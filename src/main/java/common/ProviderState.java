package common;

/** The handler told when a deferred provider is set; fail() reports misuse. */
public class ProviderState {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Told the provider once it is set; a waiting consumer overrides this. */
    public void handle(inject.Deferred provider) {
    }
}
