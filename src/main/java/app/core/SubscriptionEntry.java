package app.core;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

/**
 * One TV subscription of a cast screen (mute, volume or play state) with the listener it feeds.
 * hasSession records whether a session existed when the subscription was made.
 */
public final class SubscriptionEntry implements ListenerHandle {
    public final boolean hasSession;
    public final ServiceSubscription subscription;
    public final ResponseListener listener;

    public SubscriptionEntry(boolean hasSession, ServiceSubscription subscription, ResponseListener listener) {
        this.hasSession = hasSession;
        this.subscription = subscription;
        this.listener = listener;
    }

    @Override
    public final void remove() {
        this.subscription.unsubscribe();
    }
}
