package inject;

/** Wraps factories in providers. */
public final class ProviderFactory {
    private ProviderFactory() {
    }

    /** A provider around the factory whose value is not made yet. */
    public static Provider wrap(Object factory) {
        DelegatingProvider provider = new DelegatingProvider();
        provider.value = DelegatingProvider.UNSET;
        provider.factory = factory;
        return provider;
    }
}
