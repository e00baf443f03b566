package app.lang;

/** The value returned by a call that has no result. */
public final class NoResult {
    public static final NoResult INSTANCE = new NoResult();

    private NoResult() {
    }
}
