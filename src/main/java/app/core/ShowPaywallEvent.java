package app.core;

/**
 * Sticky EventBus event: the mirror screens (ConnectionTypeActivity, WebMirrorOnboardingActivity)
 * open the connect-success paywall when they receive it and then remove it.
 */
public final class ShowPaywallEvent {
}
