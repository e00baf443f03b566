/*
 * Immutable pair of a library name and a version string, compared field by field and printed
 * through PigeonChannel.finish.
 */
package app.versioning;

import core.Failures;

import util.PigeonChannel;

public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // A null version is routed to Failures.nullArgument, and the throw null after it means the
    // constructor can never return with version unset.
    if (version != null) {
      this.version = version;
      return;
    }
    Failures.nullArgument("Null version");
    throw null;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof LibraryVersion) {
      LibraryVersion libraryVersion = (LibraryVersion) obj;
      if (this.libraryName.equals(libraryVersion.libraryName) &&
          this.version.equals(libraryVersion.version)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Both fields compared by equals feed the hash, so equal instances always produce equal hash
    // codes.
    return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
  }

  @Override
  public final String toString() {
    return PigeonChannel.finish(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="),
        this.version, "}");
  }
}
