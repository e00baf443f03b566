package support;

import metadata.MetadataRepo;

/** Told the outcome of an emoji font load. */
public interface LoaderCallback {
    void onLoaded(MetadataRepo repo);

    void onFailed(Throwable throwable);
}
