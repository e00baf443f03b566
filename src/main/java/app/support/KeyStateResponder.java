package app.support;

import java.util.HashMap;
import java.util.Map;

/** A key responder that keeps the pressed state of keys (physical to logical key). */
public final class KeyStateResponder implements KeyResponder {
    public final Map<Long, Long> stateMap = new HashMap<>();
}
