package app.core;

/**
 * What a paywall does around its interstitial (InterstitialAdCallback hands the ad's events on):
 * the ad showed, was closed, or could not show. TaggedHolder kind 10 serves BillActivity and its
 * other kinds the connect-success paywall.
 */
public interface AdLoader4 {
    void onAdShown();

    void onAdClosed();

    void onAdFailedToShow();
}
