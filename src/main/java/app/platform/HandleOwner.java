package app.platform;

import app.coroutines.ContinuationToken;

/** Holds the handle of the call now in progress, if any. */
public class HandleOwner {
    public ContinuationToken currentHandle;
}
