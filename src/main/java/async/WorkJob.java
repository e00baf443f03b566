package async;

import java.util.function.Consumer;

/** A running job; the handler is told its failure cause, or null, once it completes. */
public interface WorkJob {
    void invokeOnCompletion(Consumer<Throwable> handler);
}
