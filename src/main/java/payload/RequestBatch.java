package payload;

import java.util.List;

/** The log requests sent in one upload. */
public final class RequestBatch {
    public final List<Object> requests;

    public RequestBatch(List<Object> requests) {
        this.requests = requests;
    }
}
