package impl;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/** The hosts in use; once the last leaves, the pending release completes. */
public final class HostRegistry {
    public final Object lock = new Object();
    public final Set<FragmentHost> hosts = new HashSet<>();
    public futures.Completer releaseCompleter;
    public CompletableFuture<Object> releaseFuture;
}
