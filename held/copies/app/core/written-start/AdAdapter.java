package app.core;

/**
 * The listener a mediation adapter reports its ad events to (the ads SDK's mediation listener
 * interface); MediationListenerBridge is the SDK's own one.
 */
public interface AdAdapter {
}
