/*
 * Adapts a MessageHost to MessageListener and ScopeProvider: onMessage forwards all three
 * arguments unchanged, and getScope reads the delegate's scope field on each call.
 */
package app.core;

public final class DelegatingHost implements MessageListener, ScopeProvider {
    public final MessageHost delegate;

    public DelegatingHost(MessageHost delegate) {
        this.delegate = delegate;
    }
    @Override
    public final Object onMessage(String hostId, Applier continuation, ContinuationFrame frame) {
        return this.delegate.onMessage(hostId,continuation,frame);
    }

    @Override
    public final HostScope getScope() {
        return this.delegate.scope;
    }
}
