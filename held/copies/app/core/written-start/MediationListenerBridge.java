package app.core;

/**
 * The ads SDK's bridge from a mediation adapter's listener calls to the remote listener of the
 * SDK: callback is that remote listener (a RemoteAdCallback).
 */
public final class MediationListenerBridge implements AdAdapter {
    public final Object callback;

    public MediationListenerBridge(Object callback) {
        this.callback = callback;
    }
}
