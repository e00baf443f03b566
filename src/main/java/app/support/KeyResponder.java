package app.support;

/** Responds to key events. */
public interface KeyResponder {
}
