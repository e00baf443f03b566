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

    /** Told the result of a permission request it made: a grant is 0 and a denial -1. */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
    }

    @Override
    public String toString() {
        return "HostedFragment{" + who + "}";
    }
}
