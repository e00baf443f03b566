package components;

import java.util.HashSet;
import java.util.Set;

/** Collects provided values; until values exists, providers wait in pending. */
public final class PendingCollection {
    public final Set<inject.Deferred> pending = new HashSet<>();
    public Set<Object> values;
}
