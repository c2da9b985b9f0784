package app.core;

/**
 * A screen with an ad area (banner or native) that is shown or hidden as ads load and as the
 * user's plan changes. A screen without one ignores these calls.
 */
public interface AdAwareActivity {
    default void showAdLayout() {
    }

    default void hideAdLayout() {
    }

    default void showAdsLayout() {
    }

    default void hideAdsLayout() {
    }

    default void showAdsIfNeeded() {
    }

    default void hideAdsIfNeeded() {
    }

    default void enableAds() {
    }

    default void showLoadingAds() {
    }

    default void showLoadingLayout() {
    }

    default void onOverlayShown() {
    }

    default void onOverlayHidden() {
    }

    /** An app-open ad went full screen over this screen. */
    default void onAdStarted() {
    }

    /** The app-open ad over this screen closed or failed to show. */
    default void onAdFinished() {
    }
}
