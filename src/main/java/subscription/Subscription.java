package subscription;

/** A registered subscription. */
public final class Subscription {
}
