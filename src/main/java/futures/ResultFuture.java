package futures;

/** A future that its producer completes with a value or a failure. */
public interface ResultFuture {
    boolean complete(Object value);

    boolean fail(Throwable error);
}
