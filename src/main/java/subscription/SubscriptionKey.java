package subscription;

/** Key under which a subscription is registered. */
public final class SubscriptionKey {
}
