package app.fragments;

/** A fragment and the manager that owns it. */
public final class UiFragment {
    private final UiFragmentManager manager;

    public UiFragment(UiFragmentManager manager) {
        this.manager = manager;
    }

    public UiFragmentManager owningManager() {
        return manager;
    }
}
