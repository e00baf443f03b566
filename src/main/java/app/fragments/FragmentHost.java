package app.fragments;

/** Hosts a fragment manager's fragments in its context. */
public final class FragmentHost {
    public final FragmentHostContext context;

    public FragmentHost(FragmentHostContext context) {
        this.context = context;
    }
}
