package clocks;

/** The clock of time since boot, which the event store keeps beside the wall clock. */
public final class MonotonicClock {
}
