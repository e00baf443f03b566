package subscription;

import java.util.HashMap;

/** Registered subscriptions by key; deliver() hands one to its subscriber. */
public abstract class SubscriptionRegistry {
    public final Object lock = new Object();
    public final HashMap<SubscriptionKey, Subscription> subscriptions = new HashMap<>();

    public abstract void deliver(Subscription subscription);
}
