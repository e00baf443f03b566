/*
 * Appends a callback to the list held by a CaptureCallbacks object.
 */
package shared;

import capture.CaptureCallbacks;

/** Adds callbacks to callback lists. */
public final class CallbackLists {
    private CallbackLists() {
    }

    public static void add(CaptureCallbacks callbacks, Object callback) {
        callbacks.callbacks.add(callback);
    }
}
