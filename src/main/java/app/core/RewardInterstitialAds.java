package app.core;

/**
 * A rewarded interstitial in-house ad: the sticky event that EcoRewardInterstitialActivity takes
 * when it opens.
 */
public final class RewardInterstitialAds {
}
