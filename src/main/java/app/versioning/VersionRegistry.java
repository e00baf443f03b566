package app.versioning;

import java.util.Set;

/** The library versions that make up the user agent: the container's and the shared holder's. */
public final class VersionRegistry {
    public final Set<?> versions;
    public final TaggedHolder globalVersions;

    public VersionRegistry(Set<?> versions, TaggedHolder globalVersions) {
        this.versions = versions;
        this.globalVersions = globalVersions;
    }
}
