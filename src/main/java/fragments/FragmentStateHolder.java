package fragments;

/** The state kept for one active fragment. */
public final class FragmentStateHolder {
    public final HostedFragment fragment;

    public FragmentStateHolder(HostedFragment fragment) {
        this.fragment = fragment;
    }
}
