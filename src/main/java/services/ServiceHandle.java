package services;

/** A service an instance is built from. */
public interface ServiceHandle {
}
