package capture;

import java.util.ArrayList;
import java.util.List;

/** The camera capture callbacks a capture request reports to. */
public final class CaptureCallbacks {
    public final List<Object> callbacks = new ArrayList<>();
}
