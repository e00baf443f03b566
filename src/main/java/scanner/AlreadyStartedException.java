package scanner;

/** The scanner was started while it was running. */
public final class AlreadyStartedException extends Exception {
}
