package io.flutter.plugins.firebase.auth;

/** The stream handler of a channel; b is its sink while someone listens, else null. */
public final class b_2 {
    public messaging.StreamSink b;
}
