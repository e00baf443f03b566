package app.coroutines;

/** Identifies one suspended call; tokens are equal only to themselves. */
public final class ContinuationToken {
}
