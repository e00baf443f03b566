package app.fragments;

/** The context a fragment host runs in. */
public final class FragmentHostContext {
}
