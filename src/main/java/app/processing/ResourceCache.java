package app.processing;

/** A surface resource handed to a processor output; closed when not wanted. */
public interface ResourceCache extends cache.ResourceCache {
}
