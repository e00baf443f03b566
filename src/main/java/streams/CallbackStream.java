package streams;

import blocks.SuspendBlock;
import buffering.OverflowPolicy;
import java.util.Map;

/** A stream whose elements the block produces, buffered by capacity and overflow policy. */
public final class CallbackStream {
    public final SuspendBlock block;
    public final Map<Object, Object> context;
    public final int capacity;
    public final OverflowPolicy policy;

    public CallbackStream(SuspendBlock block, Map<Object, Object> context, int capacity, OverflowPolicy policy) {
        this.block = block;
        this.context = context;
        this.capacity = capacity;
        this.policy = policy;
    }
}
