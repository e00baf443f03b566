package fragments;

/** A fragment as its store sees it: its id, flags and the manager of its children. */
public class HostedFragment {
    public final String who;
    public boolean added;
    public boolean retained;
    public final FragmentCoordinator childManager = new FragmentCoordinator();

    public HostedFragment(String who) {
        this.who = who;
    }

    @Override
    public String toString() {
        return "HostedFragment{" + who + "}";
    }
}
