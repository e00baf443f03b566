package app.camera;

/** A request waiting in a DelayedWorker for dispatch. */
public final class PendingRequest {
}
