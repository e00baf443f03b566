/*
 * Holds retained fragments in insertion order; removing a fragment that is absent changes nothing.
 */
package fragments;

import java.util.LinkedHashSet;
import java.util.Set;

/** The fragments kept across configuration changes. */
public final class RetainedFragments {
    public final Set<HostedFragment> retained = new LinkedHashSet<>();

    public void removeRetained(HostedFragment fragment) {
        retained.remove(fragment);
    }
}
