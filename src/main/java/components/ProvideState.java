package components;

/** A provider set at most once; until then it is UNSET and handler waits for it. */
public final class ProvideState {
    public static final inject.Deferred UNSET = () -> null;
    public inject.Deferred provider = UNSET;
    public common.ProviderState handler = new common.ProviderState();
}
