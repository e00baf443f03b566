package app.util;

/** Working buffer of a handler. */
public final class Buffer {
}
