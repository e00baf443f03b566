package heartbeat;

/** Marks a component that wants the app's heartbeats recorded. */
public interface HeartBeatListener {
}
