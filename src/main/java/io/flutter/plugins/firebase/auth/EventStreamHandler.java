package io.flutter.plugins.firebase.auth;

/** The stream handler of a channel; sink is set while someone listens, else null. */
public final class EventStreamHandler {
    public messaging.StreamSink sink;
}
